/*
 * Shows the detail of one order sent to a center: its name and address, the order code, three
 * clock times, the number of product lines and the summed item count, with the lines listed
 * through OrderInfoWholesaleAdapter. initParameters takes order_id from the Intent, starts with an
 * empty list and requests the order from OrderInfoPresenter. getOrderInfo(BaseModel) fills
 * everything on success or toasts the reply's message on failure. The views bound in
 * initViewsAndValues must exist before that callback runs. There is no copy action; only the back
 * button responds.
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
import com.example.junchizhilianproject.activity.adapter.OrderInfoWholesaleAdapter;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.activity.presenter.OrderInfoPresenter;
import com.example.junchizhilianproject.activity.view.OrderInfoView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderInfoLddisActivity extends BaseToolBarActivity<OrderInfoPresenter> implements OrderInfoView {
    private ImageView iv_back;
    private TextView tv_title;
    private String order_id;
    private TextView tv_starttime;
    private TextView tv_endtime;
    private TextView tv_givetime;
    private TextView tv_price;
    private RecyclerView rv_list_chanpin;
    /**
     * Empty until a successful reply, which replaces it with the reply's shop list.
     */
    private List<OrderInfoBean.ShopListBean> list;
    private OrderInfoWholesaleAdapter adapter;
    private TextView tv_center_name;
    private TextView tv_center_address;
    private TextView tv_danhao;
    private TextView tv_lib_count;
    private TextView tv_tyre_count;

    @Override
    protected OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_order_lddis;
    }

    @Override
    public void initParameters() {
        order_id = getIntent().getStringExtra("order_id");
        // The list is created before the request goes out, so the field is not null while the
        // reply is pending.
        list = new ArrayList<>();
        getOrderInfo();
    }

    /**
     * Sends order_id under the key order_info_id; the public getOrderInfo(BaseModel) overload
     * handles the answer.
     */
    private void getOrderInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_info_id", order_id);
        mPresenter.getOrderInfo(map);
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initTitle() {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_givetime = findViewById(R.id.tv_givetime);
        tv_starttime = findViewById(R.id.tv_starttime);
        tv_endtime = findViewById(R.id.tv_endtime);
        tv_price = findViewById(R.id.tv_price);
        tv_center_name = findViewById(R.id.tv_center_name);
        tv_center_address = findViewById(R.id.tv_center_address);
        tv_danhao = findViewById(R.id.tv_danhao);
        tv_lib_count = findViewById(R.id.tv_lib_count);
        tv_tyre_count = findViewById(R.id.tv_tyre_count);
        rv_list_chanpin = findViewById(R.id.rv_list_chanpin);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list_chanpin.setLayoutManager(linearLayoutManager);
        rv_list_chanpin.setNestedScrollingEnabled(false);
        rv_list_chanpin.setHasFixedSize(true);
        adapter = new OrderInfoWholesaleAdapter(mContext);
        rv_list_chanpin.setAdapter(adapter);
    }

    @Override
    public void onClickable(View v) {
        // Only iv_back is registered with this listener, so no other id needs a branch.
        if (v.getId()==R.id.iv_back){
            finish();
        }
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void queryOrderTaskStatus(BaseModel model) {

    }

    @Override
    public void getOrderInfo(BaseModel<OrderInfoBean> orderInfoBeanBaseModel) {
        // On a false status nothing below runs and the views keep their earlier text.
        if (orderInfoBeanBaseModel.isStatus()){
            OrderInfoBean orderInfo = orderInfoBeanBaseModel.getData();
            //获取时间
            String startTime = DateUtil.getDateToString(orderInfo.getRecive_time());
            String giveTime = DateUtil.getDateToString(orderInfo.getGive_time());
            String endTime = DateUtil.getDateToString(orderInfo.getFinish_time());
            // Takes the five characters starting eight from the end of each time string, so one
            // ending in 18:45:30 shows 18:45. Each string needs at least eight characters or
            // substring throws.
            tv_starttime.setText(startTime.substring(startTime.length() - 8, startTime.length() -3 ));
            tv_endtime.setText(endTime.substring(endTime.length() - 8, endTime.length() -3 ));
            tv_givetime.setText(giveTime.substring(giveTime.length() - 8, giveTime.length() -3 ));
            tv_danhao.setText(orderInfo.getOrder_info_code());
            // Shows the number of shop entries, the same count written again after the loop.
            tv_lib_count.setText(orderInfo.getShopList().size() + "");
            tv_center_name.setText(orderInfo.getName());
            tv_center_address.setText(orderInfo.getAddress());
            list = orderInfo.getShopList();
            // Adds up every entry's shop count: counts "4", "2" and "10" give 16, shown as 16个. An
            // empty list shows 0个, and any count that is not a plain integer makes parseInt throw
            // NumberFormatException.
            int tyreCount = 0;
            for (int i = 0; i < list.size(); i++){
                 tyreCount= tyreCount + Integer.parseInt(list.get(i).getShopCount());
            }
            tv_tyre_count.setText(tyreCount + "个");
            tv_lib_count.setText(list.size() + "");
            // The adapter receives the same list object that the loop just summed.
            adapter.setList(list);
        }else {
            Toast.makeText(mContext, orderInfoBeanBaseModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
