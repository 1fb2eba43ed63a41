/*
 * Provider-based multi-type adapter for the order process list, with load-more paging mixed in
 * through LoadMoreModule. The constructor builds one item provider tied to the given fragment and
 * registers it. getItemType then gives every row type 3, so all rows are drawn by the registered
 * provider that handles that type.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.activity.provider.DistributionandinstallationItemProvider;

import java.util.List;

public class OrderProcessAdapter extends BaseProviderMultiAdapter<OrderProcessBean.ListBean> implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener{

    /**
     * Returns the same provider instance that the constructor created and registered.
     */
    public DistributionandinstallationItemProvider getDistributionandinstallationItemProvider() {
        return distributionandinstallationItemProvider;
    }

    public DistributionandinstallationItemProvider distributionandinstallationItemProvider;

    /**
     * The provider has to be registered here, before any data arrives, so a handler exists for the
     * type every row reports.
     */
    public OrderProcessAdapter(Fragment fragment) {
        distributionandinstallationItemProvider=new DistributionandinstallationItemProvider(fragment);
        addItemProvider(distributionandinstallationItemProvider);
    }

    //    布局，item type
    @Override
    protected int getItemType(@NonNull List<? extends OrderProcessBean.ListBean> list, int i) {
        return 3;
    }

    /**
     * Neither click callback does anything here.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }
}
