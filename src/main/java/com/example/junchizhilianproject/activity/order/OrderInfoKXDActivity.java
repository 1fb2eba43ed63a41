/*
 * Sets up an order detail screen with a back button, a copy action over tv_danhao and a vertical
 * RecyclerView backed by MerchBillAdapter. It creates no presenter, reads no Intent extras and
 * makes no request. Nothing in this class writes the order code or passes data to the adapter, so
 * the screen shows only what the layout and adapter provide on their own.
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

public class OrderInfoKXDActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;

    List<SPQDBean> spqdList;
    private RecyclerView rv_list_spqd;
    private MerchBillAdapter merchBillAdapter;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_orderkx;
    }

    /**
     * Returning null means this screen runs without a presenter; nothing here calls one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        spqdList = new ArrayList<>();
        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        iv_back = findViewById(R.id.iv_back);
        // The activity listens to its own back and copy views and sorts the taps in onClickable.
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
        // Nested scrolling is off so the list scrolls together with its enclosing layout.
        rv_list_spqd.setNestedScrollingEnabled(false);
        rv_list_spqd.setHasFixedSize(true);
        merchBillAdapter = new MerchBillAdapter(mContext);
        rv_list_spqd.setAdapter(merchBillAdapter);
    }

    @Override
    public void onClickable(View v) {
        // Only iv_back and tv_copy are registered as click sources, and these two cases handle
        // both of them.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // Copies from tv_danhao, which this class never writes, so its text is whatever
                // the layout put there.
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
    private TextView tv_copy;
    private TextView tv_danhao;

}
