/*
 * Shows an order details screen whose only content set up here is a vertical goods list backed by
 * MerchBillAdapter, and it runs without a presenter. initViewsAndValues binds the title bar, sets
 * the title text and configures the list. onClickable closes the screen when the back button is
 * tapped.
 */
package com.example.junchizhilianproject.activity.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.MerchBillAdapter;
import com.example.junchizhilianproject.activity.entity.SPQDBean;
import com.example.junchizhilianproject.base.BaseActivity;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.bean.IntentExtra;

import java.util.ArrayList;
import java.util.List;

public class QuickRepairInsuranceActivity extends BaseActivity {
    private LinearLayout iv_right;
    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv_list_spqd;
    private MerchBillAdapter merchBillAdapter;
    List<SPQDBean> spqdList;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_kxbd;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null: this screen has no presenter.
        return null;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        spqdList = new ArrayList<>();
        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        iv_right.setVisibility(View.VISIBLE);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");

        //商品清单item佈局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure together with disabled nested scrolling lets the list size itself to its
        // rows and leaves scroll gestures to any scrolling parent.
        layoutManager.setAutoMeasureEnabled(true);
        rv_list_spqd.setLayoutManager(layoutManager);
        rv_list_spqd.setNestedScrollingEnabled(false);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself when they happen.
        rv_list_spqd.setHasFixedSize(true);
        //商品清单Adapter
        merchBillAdapter = new MerchBillAdapter(mContext);
        rv_list_spqd.setAdapter(merchBillAdapter);
    }


    @Override
    public void onClickable(View v) {
        // Only iv_back is acted on; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        // Returns 0; no fragment container id is given for this screen.
        return 0;
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void doEmptyCheck(Object... params) {


    }

    @Override
    public void intentCallback(int RequestCode, int ResultCode, IntentExtra intentExtra) {

    }
}
