/*
 * Shows the detail screen for one install order. initParameters reads order_id from the launching
 * Intent and asks OrderInfoPresenter for that order. getOrderInfo(BaseModel) writes the price,
 * order code, three clock times and the contact name and phone, and passes the shop list to
 * MerchBillAdapter. The views and adapter are bound in initViewsAndValues, which the callback
 * relies on. Unlike the delivery screen, it reads no tag, so tv_tasktype keeps its layout text,
 * and no single shop entry is picked out.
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
import com.example.junchizhilianproject.activity.entity.TraceInfoBean;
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

public class OrderInfoInstallActivity extends BaseToolBarActivity<OrderInfoPresenter> implements OrderInfoView {
    private ImageView iv_back;
    private TextView tv_title;
    private String order_id;
    private TextView tv_starttime;
    private TextView tv_endtime;
    private TextView tv_givetime;
    private TextView tv_price;
    private TextView tv_tasktype;
    List<TraceHorBean> list;
    private RecyclerView rv_list_spqd;
    private MerchBillAdapter merchBillAdapter;
    /**
     * Shop entries for merchBillAdapter, replaced by the reply's list each time the request
     * succeeds.
     */
    List<OrderInfoBean.ShopListBean> spqdList;
    List<TraceInfoBean> traceList;
    private TextView tv_link_tel;
    private TextView tv_link_main;
    @Override
    protected OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_order_install;
    }

    @Override
    public void initParameters() {

        // Only the order id is taken from the Intent; a missing extra leaves order_id null and the
        // request is still sent.
        order_id = getIntent().getStringExtra("order_id");
        getOrderInfo();
    }

    /**
     * Packs order_id under the key order_info_id for the presenter; the result is handled by
     * getOrderInfo(BaseModel) below.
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
        traceList = new ArrayList<>();
        tv_starttime = findViewById(R.id.tv_starttime);
        tv_givetime = findViewById(R.id.tv_givetime);
        tv_endtime = findViewById(R.id.tv_endtime);
        tv_tasktype = findViewById(R.id.tv_tasktype);
        tv_price = findViewById(R.id.tv_price);
        tv_link_main = findViewById(R.id.tv_link_main);
        tv_link_tel = findViewById(R.id.tv_link_tel);
        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        iv_back = findViewById(R.id.iv_back);
        // Both iv_back and tv_copy use this activity as their listener, which routes them into
        // onClickable.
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
        // Disabling nested scrolling makes the list scroll with the page around it instead of by
        // itself.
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
                // The copy helper is created fresh on each tap over tv_danhao, which holds the
                // order code once a reply has arrived.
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
        // A false status skips every view update; the reply's message is toasted instead.
        if (baseModel.isStatus()){
            OrderInfoBean mData = baseModel.getData();
            tv_price.setText(mData.getAmt() + "");
            tv_danhao.setText(mData.getOrder_info_code());
            String startTime = DateUtil.getDateToString(mData.getRecive_time());
            String giveTime = DateUtil.getDateToString(mData.getGive_time());
            String endTime = DateUtil.getDateToString(mData.getFinish_time());
            // Each formatted time is cut to the five characters starting eight from its end: a
            // string ending in 09:05:12 shows 09:05. Strings shorter than eight characters would
            // make substring throw.
            tv_starttime.setText(startTime.substring(startTime.length() - 8, startTime.length() -3 ));
            tv_endtime.setText(endTime.substring(endTime.length() - 8, endTime.length() -3 ));
            tv_givetime.setText(giveTime.substring(giveTime.length() - 8, giveTime.length() -3 ));
            // The name and phone are shown only after VerificationUtil has processed them, not as
            // the reply holds them.
            tv_link_main.setText(VerificationUtil.nameEncrypt(mData.getTarget_link_main()));
            tv_link_tel.setText(VerificationUtil.mobileEncrypt(mData.getTarget_link_tel()));
            // The adapter receives the same list object that spqdList now points to.
            spqdList = mData.getShopList();
            merchBillAdapter.setList(spqdList);
        }else {
            Toast.makeText(mContext, baseModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
