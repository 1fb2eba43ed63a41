/*
 * Displays one after-sales order. initParameters reads order_id from the Intent and asks
 * OrderInfoPresenter for it. getOrderInfo(BaseModel) then fills the price, start and finish times,
 * address, order number, contact, problem type and description, and the item list. The contact
 * name and phone pass through VerificationUtil before being shown, and the two times through
 * DateUtil.getDateToString. The back icon closes the screen, and tv_copy hands the order-number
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
import com.example.junchizhilianproject.activity.adapter.MerchBillAdapter;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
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
import java.util.Map;

public class OrderInfoCustomerServiceAppraisalActivity extends BaseToolBarActivity<OrderInfoPresenter> implements OrderInfoView {


    private RecyclerView rv_list_spqd;
    private RecyclerView rv_list_shcp;
    private ImageView iv_back;
    private TextView tv_title;
    private MerchBillAdapter merchBillAdapter;
    private TextView tv_address;
    private TextView tv_starttime;
    private TextView tv_tasktype;
    private TextView tv_price;
    private TextView tv_endtime;
    private TextView tv_logistics_number;
    private TextView tv_logistics_company;
    private TextView tv_delivery_time;
    private TextView tv_link_main;
    private TextView tv_link_tel;
    private TextView tv_reason;
    private TextView tv_describe;
    private String order_id;
    /**
     * Starts as an empty list in initViewsAndValues and is reassigned to the reply's shop list
     * once the order loads.
     */
    List<OrderInfoBean.ShopListBean> spqdList;
    private MerchBillAdapter shcpAdapter;
    private TextView tv_danhao;
    private TextView tv_copy;

    @Override
    protected OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_ordershouhou;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Sends the request right after reading order_id. A missing extra leaves it null, and that
     * null goes into the request map.
     */
    @Override
    public void initParameters() {
        order_id = getIntent().getStringExtra("order_id");
        getOrderInfo();
    }

    /**
     * This no-argument overload builds the request; the presenter's answer comes back through the
     * getOrderInfo(BaseModel) overload.
     */
    private void getOrderInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_info_id", order_id);
        mPresenter.getOrderInfo(params);
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        spqdList = new ArrayList<>();
        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        rv_list_shcp = findViewById(R.id.rv_list_shcp);

        tv_address = findViewById(R.id.tv_address);
        tv_starttime = findViewById(R.id.tv_starttime);
        tv_endtime = findViewById(R.id.tv_endtime);
        tv_tasktype = findViewById(R.id.tv_tasktype);
        tv_price = findViewById(R.id.tv_price);

        tv_link_main = findViewById(R.id.tv_link_main);
        tv_link_tel = findViewById(R.id.tv_link_tel);
        tv_reason = findViewById(R.id.tv_reason);
        tv_describe = findViewById(R.id.tv_describe);

        tv_delivery_time = findViewById(R.id.tv_delivery_time);
        tv_logistics_number = findViewById(R.id.tv_logistics_number);
        tv_logistics_company = findViewById(R.id.tv_logistics_company);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");

        tv_danhao = findViewById(R.id.tv_danhao);

        tv_copy = findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(this);
        // Each RecyclerView needs its own LayoutManager instance, because one manager cannot be
        // attached to two lists; that is why a second one is built below for rv_list_shcp. Nested
        // scrolling is off on both lists so they move with the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list_spqd.setLayoutManager(linearLayoutManager);
        rv_list_spqd.setNestedScrollingEnabled(false);
        rv_list_spqd.setHasFixedSize(true);
        merchBillAdapter = new MerchBillAdapter(mContext);
        rv_list_spqd.setAdapter(merchBillAdapter);

        LinearLayoutManager shcpLayoutManager = new LinearLayoutManager(mContext);
        shcpLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shcpLayoutManager.setSmoothScrollbarEnabled(true);
        shcpLayoutManager.setAutoMeasureEnabled(true);
        rv_list_shcp.setLayoutManager(shcpLayoutManager);
        rv_list_shcp.setNestedScrollingEnabled(false);
        rv_list_shcp.setHasFixedSize(true);
        shcpAdapter = new MerchBillAdapter(mContext);
        rv_list_shcp.setAdapter(shcpAdapter);

    }



    @Override
    public void onClickable(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
               finish();
                break;
            // Each tap builds a new CopyButtonLibrary over the application context and the
            // order-number view, then calls init on it.
            case R.id.tv_copy:
                new CopyButtonLibrary(getApplicationContext(), tv_danhao).init();
                break;

        }

    }

    @Override
    public void doEmptyCheck(Object... param) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    /**
     * On failure only a short Toast with the server message appears, and the views keep their
     * current text.
     */
    @Override
    public void getOrderInfo(BaseModel<OrderInfoBean> model) {
        if (model.isStatus()) {
            OrderInfoBean data = model.getData();
            // Concatenating with "" turns the amount into a String before it is passed to setText.
            tv_price.setText(data.getAmt() + "");
            // Start and finish times are both formatted by DateUtil.getDateToString before
            // display.
            tv_starttime.setText(DateUtil.getDateToString(data.getStart_time()));
            tv_endtime.setText(DateUtil.getDateToString(data.getFinish_time()));
            tv_address.setText(data.getAddress());
            tv_danhao.setText(data.getOrder_info_code());
            // The contact name and phone are shown only after VerificationUtil.nameEncrypt and
            // mobileEncrypt transform them, never as received.
            tv_link_main.setText(VerificationUtil.nameEncrypt(data.getTarget_link_main()));
            tv_link_tel.setText(VerificationUtil.mobileEncrypt(data.getTarget_link_tel()));
            spqdList = data.getShopList();
            merchBillAdapter.setList(spqdList);

            tv_reason.setText(data.getProblem_type());
            tv_describe.setText(data.getProblem_description());


        } else {
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void queryOrderTaskStatus(BaseModel model) {
        Map<String, String> data = (Map<String, String>) model.getData();
    }
}
