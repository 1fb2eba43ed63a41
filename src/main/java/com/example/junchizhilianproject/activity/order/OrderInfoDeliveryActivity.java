/*
 * Shows the detail screen for one delivery order. initParameters reads the order id and tag from
 * the launching Intent, labels the task type and asks OrderInfoPresenter for the order.
 * getOrderInfo(BaseModel) then fills the times, price, order code, contact details and the first
 * shop entry, and hands the shop list to MerchBillAdapter. initViewsAndValues binds every view and
 * the adapter, so it must have run before either of those methods touches a view. On a failed
 * reply only a toast with the reply's message appears, and the views keep what they showed before.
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
import com.example.junchizhilianproject.activity.adapter.MerchBillAdapter;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.activity.entity.TraceHorBean;
import com.example.junchizhilianproject.activity.presenter.OrderInfoPresenter;
import com.example.junchizhilianproject.activity.view.OrderInfoView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.CopyButtonLibrary;
import com.example.junchizhilianproject.viewutils.DateUtil;
import com.example.junchizhilianproject.viewutils.VerificationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderInfoDeliveryActivity extends BaseToolBarActivity<OrderInfoPresenter> implements OrderInfoView {
    private ImageView iv_back;
    private TextView tv_title;
    private String order_id;
    private TextView tv_starttime;
    private TextView tv_endtime;
    private TextView tv_givetime;
    private TextView tv_price;
    private TextView tv_tasktype;
    /**
     * Task-type code from the Intent extra "tag"; only "001" and "003" are turned into a label.
     */
    private String tag;
    List<TraceHorBean> list;
    private RecyclerView rv_list_spqd;
    private MerchBillAdapter merchBillAdapter;
    /**
     * Shop entries shown by merchBillAdapter; each successful reply replaces this reference with
     * the reply's own list.
     */
    List<OrderInfoBean.ShopListBean> spqdList;
    private TextView delivery_start_address;
    private TextView delivery_distance;
    private TextView tv_link_tel;
    private TextView tv_link_main;
    private TextView delivery_hw_lib_name;
    @Override
    protected OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_order_delivery;
    }

    @Override
    public void initParameters() {
        order_id = getIntent().getStringExtra("order_id");
        tag = getIntent().getStringExtra("tag");
        // "001" labels the task a delivery order and "003" a delivery-and-install order; any other
        // value, including a missing extra, leaves tv_tasktype as the layout set it. tv_tasktype
        // must already be bound here, or setText fails on a null view.
        if ("001".equals(tag)){
            tv_tasktype.setText("送货单");
        }else if ("003".equals(tag)){
            tv_tasktype.setText("送货安装单");
        }
        getOrderInfo();
    }

    /**
     * Sends a request whose map has the single key order_info_id; if the Intent had no order_id
     * the map carries a null value. The public getOrderInfo(BaseModel) overload below handles the
     * reply.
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
        list = new ArrayList<>();
        spqdList = new ArrayList<>();
        delivery_start_address = findViewById(R.id.delivery_start_address);
        delivery_distance = findViewById(R.id.delivery_distance);
        delivery_hw_lib_name = findViewById(R.id.delivery_hw_lib_name);
        tv_tasktype = findViewById(R.id.tv_tasktype);
        tv_link_tel = findViewById(R.id.tv_link_tel);
        tv_link_main = findViewById(R.id.tv_link_main);
        tv_price = findViewById(R.id.tv_price);
        tv_endtime = findViewById(R.id.tv_endtime);
        tv_starttime = findViewById(R.id.tv_starttime);
        tv_givetime = findViewById(R.id.tv_givetime);
        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        iv_back = findViewById(R.id.iv_back);
        // The activity is its own click listener; onClickable picks the action by view id.
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");
        tv_danhao = findViewById(R.id.tv_danhao);
        tv_copy = findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list_spqd.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the list moves with its enclosing layout, and fixed size lets
        // RecyclerView skip relayout of itself when items change.
        rv_list_spqd.setNestedScrollingEnabled(false);
        rv_list_spqd.setHasFixedSize(true);
        merchBillAdapter = new MerchBillAdapter(mContext);
        rv_list_spqd.setAdapter(merchBillAdapter);
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // A new CopyButtonLibrary is built over tv_danhao on every tap, so it always works
                // on whatever order code the latest reply wrote there.
                new CopyButtonLibrary(getApplicationContext(), tv_danhao).init();
                break;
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

    private TextView tv_copy;
    private TextView tv_danhao;



    @Override
    public void getOrderInfo(BaseModel<OrderInfoBean> baseModel) {
        // When isStatus() is false, none of the views below are touched; only the reply's message
        // is toasted.
        if (baseModel.isStatus()){
            OrderInfoBean mData = baseModel.getData();
            tv_price.setText(mData.getAmt() + "");
            String startTime = DateUtil.getDateToString(mData.getRecive_time());
            String giveTime = DateUtil.getDateToString(mData.getGive_time());
            String endTime = DateUtil.getDateToString(mData.getFinish_time());
            // Keeps the five characters that start eight from the end of each formatted time, so a
            // string ending in 14:30:45 becomes 14:30. Each string must be at least eight
            // characters long or substring throws.
            tv_starttime.setText(startTime.substring(startTime.length() - 8, startTime.length() -3 ));
            tv_endtime.setText(endTime.substring(endTime.length() - 8, endTime.length() -3 ));
            tv_givetime.setText(giveTime.substring(giveTime.length() - 8, giveTime.length() -3 ));
            tv_danhao.setText(mData.getOrder_info_code());
            // Contact name and phone go through VerificationUtil first, so these views show its
            // output rather than the raw values.
            tv_link_main.setText(VerificationUtil.nameEncrypt(mData.getTarget_link_main()));
            tv_link_tel.setText(VerificationUtil.mobileEncrypt(mData.getTarget_link_tel()));
            // Reads the first shop entry directly, so the reply must hold at least one; its shop
            // name fills delivery_hw_lib_name and its shop count fills delivery_start_address.
            delivery_hw_lib_name.setText(mData.getShopList().get(0).getShopName());
            delivery_start_address.setText(mData.getShopList().get(0).getShopCount());
            delivery_distance.setText(mData.getDistance());
            // The field and the adapter now share the same list object from the reply.
            spqdList = mData.getShopList();
            merchBillAdapter.setList(spqdList);
        }else {
            Toast.makeText(mContext, baseModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
