/*
 * Hosts the income and expense history as three tabs, for all entries, income and expense, each a
 * fragment in a ViewPager linked to a TabLayout. The screen has no presenter and no data of its
 * own, since each fragment loads its own pages. The back icon closes it.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.ReceiptPagerAdapter;
import com.example.junchizhilianproject.activity.order.MsgTabBean;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.google.android.material.tabs.TabLayout;

/**
 * 预算明细
 */
public class BudgetDetailsActivity extends BaseToolBarActivity {

    private ImageView iv_back;
    private TextView tv_title;

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("收支明细");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        ViewPager viewPager = viewUtils.view(R.id.receipt_viewpager, ViewPager.class);
        TabLayout tabLayout = viewUtils.view(R.id.receipt_tab, TabLayout.class);

        ReceiptPagerAdapter pagerAdapter = new ReceiptPagerAdapter(mContext, getSupportFragmentManager());
        // Tabs appear in the order the pairs are added, so index 0 is the all-entries list that
        // setCurrentItem(0) opens.
        pagerAdapter.addFlag(Pair.create(new BudgetAllFragment(), new MsgTabBean("全部", 0)));
        pagerAdapter.addFlag(Pair.create(new BudgetIncomeFragment(), new MsgTabBean("收入", 0)));
        pagerAdapter.addFlag(Pair.create(new BudgetExpendFragment(), new MsgTabBean("支出", 0)));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after it or they would be discarded.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i, tabLayout));
        }
        // A limit equal to the page count keeps all three fragments alive, so switching tabs keeps
        // each loaded list instead of recreating it and reloading from page 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_budgetdetails;
    }

    @Override
    public void doEmptyCheck(Object... extra) {

    }

    @Override
    public void intentCallback(int request, int result, IntentExtra extra) {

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
    protected BasePresenter createPresenter() {
        return null;
    }
}
