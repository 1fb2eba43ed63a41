/*
 * Lays out an order-detail screen with two vertical lists, each driven by its own
 * MerchBillAdapter, plus a title, a back icon and a copy button for the order number. No presenter
 * is created, so everything shown here runs inside the activity itself. Clicks arrive through
 * onClickable: the back icon finishes the activity, and the copy button hands the order-number
 * view to CopyButtonLibrary.
 */
package com.example.junchizhilianproject.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.MerchBillAdapter;
import com.example.junchizhilianproject.activity.entity.SPQDBean;
import com.example.junchizhilianproject.base.BaseActivity;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.CopyButtonLibrary;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoSHXActivity extends BaseActivity{
    private TextView tv_title, tv_danhao, tv_copy;
    private ImageView iv_back;
    private RecyclerView rv_list_spqd, rv_list_shcp;
    /**
     * merchBillAdapter feeds rv_list_spqd and shcpAdapter feeds rv_list_shcp; they are separate
     * instances of the same adapter class, so each list keeps its own items.
     */
    private MerchBillAdapter merchBillAdapter,shcpAdapter;
    List<SPQDBean> spqdList;

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        spqdList=new ArrayList<>();

        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        rv_list_shcp = findViewById(R.id.rv_list_shcp);
        iv_back = findViewById(R.id.iv_back);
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
        // Nested scrolling is off on both lists, so neither list handles scroll gestures on its
        // own inside the page.
        rv_list_spqd.setNestedScrollingEnabled(false);
        rv_list_spqd.setHasFixedSize(true);
        merchBillAdapter = new MerchBillAdapter(mContext);
        rv_list_spqd.setAdapter(merchBillAdapter);
        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two lists. That is why linearLayoutManager is not reused here.
        LinearLayoutManager managerShcp = new LinearLayoutManager(mContext);
        managerShcp.setOrientation(RecyclerView.VERTICAL);
        managerShcp.setSmoothScrollbarEnabled(true);
        managerShcp.setAutoMeasureEnabled(true);
        rv_list_shcp.setLayoutManager(managerShcp);
        rv_list_shcp.setNestedScrollingEnabled(false);
        rv_list_shcp.setHasFixedSize(true);
        shcpAdapter = new MerchBillAdapter(mContext);
        rv_list_shcp.setAdapter(shcpAdapter);
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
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
    public void releaseOnDestroy() {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_ordershouhoux;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen runs without a presenter, so no code in this class may
        // call one.
        return null;
    }

    @Override
    public void doEmptyCheck(Object... objects) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


}
