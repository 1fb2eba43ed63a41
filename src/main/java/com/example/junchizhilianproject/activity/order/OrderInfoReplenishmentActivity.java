/*
 * Shows the details of one replenishment order. initParameters reads the order id from the
 * launching intent and asks the presenter for that order, sending the id under the "id" key. The
 * presenter answers through getOrderInfo, which fills the text views and hands the order's library
 * list to the recycler adapter built in initViewsAndValues. A failed reply only shows the server
 * message in a toast. The back icon closes the screen, and the copy button passes the order-number
 * view to CopyButtonLibrary.
 */
package com.example.junchizhilianproject.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.ReplenishmentAdapter;
import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;
import com.example.junchizhilianproject.activity.presenter.ReplenishmentOrderInfoPresenter;
import com.example.junchizhilianproject.activity.view.ReplenishmentOrderInfoView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.CopyButtonLibrary;
import com.example.junchizhilianproject.viewutils.DateUtil;
import com.example.junchizhilianproject.viewutils.statetextview.shape.ShapeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderInfoReplenishmentActivity extends BaseToolBarActivity<ReplenishmentOrderInfoPresenter> implements ReplenishmentOrderInfoView {
    private TextView tv_starttime,tv_endtime,tv_price,tv_lib_count,tv_tyre_count,tv_title,tv_danhao,tv_givetime,tv_center_name,tv_center_address;
    private RecyclerView rv_list_chanpin;
    private ReplenishmentAdapter adapter;
    private ImageView iv_back;
    private ShapeTextView tv_copy;
    private String order_id;
    /**
     * Replaced by the server's library list on each successful reply; the empty list created in
     * initParameters only serves until then.
     */
    private List<ReplenishmentOrderInfoBean.HwLibListBean> list;
    @Override
    protected ReplenishmentOrderInfoPresenter createPresenter() {
        return new ReplenishmentOrderInfoPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_order_replenishment ;
    }

    @Override
    public void initParameters() {
        // The key "order_id" must match the extra set by whoever starts this screen; a missing
        // extra gives null, and that null is then sent as the "id" value.
        order_id=getIntent().getStringExtra("order_id");
        list=new ArrayList<>();
        getOrderInfo();
    }

    private void getOrderInfo() {
        HashMap<String,String>maps=new HashMap<>();
        maps.put("id",order_id);
        mPresenter.getOrderInfo(maps);
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_givetime=findViewById(R.id.tv_givetime);
        tv_starttime=findViewById(R.id.tv_starttime);
        tv_endtime=findViewById(R.id.tv_endtime);
        tv_price=findViewById(R.id.tv_price);
        tv_lib_count=findViewById(R.id.tv_lib_count);
        tv_tyre_count=findViewById(R.id.tv_tyre_count);
        tv_center_name=findViewById(R.id.tv_center_name);
        tv_center_address=findViewById(R.id.tv_center_address);
        rv_list_chanpin=findViewById(R.id.rv_list_chanpin);
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText("订单详情");
        tv_danhao=findViewById(R.id.tv_danhao);
        tv_copy=findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list_chanpin.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so this list does not handle scroll gestures on its own inside
        // the page.
        rv_list_chanpin.setNestedScrollingEnabled(false);
        rv_list_chanpin.setHasFixedSize(true);
        adapter = new ReplenishmentAdapter(mContext);
        rv_list_chanpin.setAdapter(adapter);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // 实例化剪贴板
                new CopyButtonLibrary(getApplicationContext(), tv_danhao).init();
                break;
        }
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void doEmptyCheck(Object... objects) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void getOrderInfo(BaseModel<ReplenishmentOrderInfoBean> model) {
        // A failed reply changes no view and only shows the server's message.
        if(model.isStatus()){
            ReplenishmentOrderInfoBean bean=model.getData();
            String starttime = "", endtime= "", givetime = "";
            tv_price.setText(""+bean.getAmt());
            starttime= DateUtil.getDateToString(bean.getRecive_time());
            // The delivery time is read from the first library entry only, so a successful reply
            // is expected to carry at least one entry; an empty list makes get(0) throw.
            givetime= DateUtil.getDateToString(bean.getHwLibList().get(0).getGive_time());
            endtime= DateUtil.getDateToString(bean.getFinish_time());
            // Each formatted time is cut from eight characters before its end to three before,
            // e.g. a string ending in "14:05:30" shows "14:05"; a string shorter than eight
            // characters throws StringIndexOutOfBoundsException.
            tv_starttime.setText(starttime.substring(starttime.length()-8,starttime.length()-3));
            tv_endtime.setText(endtime.substring(endtime.length()-8,endtime.length()-3));
            tv_givetime.setText(givetime.substring(givetime.length()-8,givetime.length()-3));
            tv_danhao.setText(bean.getCode());
            // The library count is the number of entries, while the tyre count below is the sum of
            // give_count over every shop of every entry.
            tv_lib_count.setText(""+bean.getHwLibList().size());
            tv_center_name.setText(bean.getName());
            tv_center_address.setText(bean.getAddress());
            list=bean.getHwLibList();
            int count=0;
            // Example: two entries whose shops give 2 and 3, and 4, yield a tyre count of 9; an
            // entry with an empty shop list adds nothing.
            for(int i=0;i<list.size();i++){
                for(int j=0;j<list.get(i).getShopList().size();j++){
                    count=count+list.get(i).getShopList().get(j).getGive_count();
                }
            }
            tv_tyre_count.setText(""+count);
            adapter.setList(list);
        }else {
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
