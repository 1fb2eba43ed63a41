/*
 * Hosts the order tabs in a ViewPager: an order-taking page (OrderTakingFragment, titled 接单) and
 * an in-progress page (OrderProcessFragment, titled 处理中). ReceiptPagerAdapter holds each fragment
 * paired with its tab data. The TabLayout is linked to the pager and then given the adapter's
 * custom tab views. This fragment has no presenter and does nothing itself with clicks, results or
 * RxBus events.
 */
package com.example.junchizhilianproject.activity.receipt;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.ReceiptPagerAdapter;
import com.example.junchizhilianproject.activity.order.MsgTabBean;
import com.example.junchizhilianproject.base.BaseFragment;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.google.android.material.tabs.TabLayout;

public class ReceiptFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_receipt;
    }

    @Override
    public void initParameters() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {

        ViewPager vp = viewUtils.view(R.id.receipt_viewpager, ViewPager.class);
        TabLayout tabLayout = viewUtils.view(R.id.receipt_tab, TabLayout.class);

        // Uses the child fragment manager, because the pages are nested inside this fragment.
        ReceiptPagerAdapter<BaseFragment> adapter = new ReceiptPagerAdapter<BaseFragment>(getActivity(), getChildFragmentManager());

        adapter.addFlag(new Pair<BaseFragment, MsgTabBean>(new OrderTakingFragment(), new MsgTabBean("接单", 0)));
        adapter.addFlag(new Pair<BaseFragment, MsgTabBean>(new OrderProcessFragment(), new MsgTabBean("处理中", 0)));


        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
        // Custom views are set after setupWithViewPager, which rebuilds the tabs from the adapter
        // and would discard any views set earlier.
        for (int i = 0; i < adapter.getCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i, tabLayout));
        }
        // The limit equals the page count, so both pages stay created while switching tabs instead
        // of being torn down.
        vp.setOffscreenPageLimit(adapter.getCount());
        // Opens on the order-taking tab.
        vp.setCurrentItem(0);
    }

    @Override
    public void onClickable(View v) {

    }

    @Override
    public void intentCallback(int RequestCode, int ResultCode, IntentExtra intentExtra) {

    }

    @Override
    public void getRxBusModel(RxBusManageModel model) {


    }

    @Override
    public void releaseOnDestroy() {
        Log.e("ReceiptFragment","releaseOnDestroy");
    }
}
