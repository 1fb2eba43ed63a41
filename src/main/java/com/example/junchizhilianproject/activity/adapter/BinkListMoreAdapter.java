/*
 * Builds rows of YHKListDate items from item_yels through BaseQuickAdapter, with the library's
 * load-more support from LoadMoreModule. convert is empty, so each row shows the layout as
 * inflated, with no item data.
 */
package com.example.junchizhilianproject.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.YHKListDate;

import org.jetbrains.annotations.NotNull;

/**
 * 银行卡列表适配器
 */
public class BinkListMoreAdapter extends BaseQuickAdapter<YHKListDate, BaseViewHolder> implements LoadMoreModule {
    public BinkListMoreAdapter() {
        super(R.layout.item_yels);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull YHKListDate item) {

    }

}
