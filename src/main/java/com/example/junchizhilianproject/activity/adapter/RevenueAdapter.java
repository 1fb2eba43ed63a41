/*
 * Binds each RevenueBean to an item_revenue row, showing its time, order info id and amount.
 * BaseQuickAdapter calls convert for each row as it is bound, and LoadMoreModule lets the list
 * append further pages of the same bean type.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.RevenueBean;
import com.example.junchizhilianproject.viewutils.DateUtil;

/**
 * 收益明细
 */
public class RevenueAdapter extends BaseQuickAdapter<RevenueBean, BaseViewHolder>
        implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener {
    public RevenueAdapter() {
        super(R.layout.item_revenue);
    }

    @Override
    protected void convert(BaseViewHolder holder, RevenueBean item) {
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_code = holder.getView(R.id.tv_code);
        TextView tv_amt = holder.getView(R.id.tv_amt);
        // An empty time or the literal text "null" clears the field instead of being parsed, and
        // the else branch also blanks a recycled row's old time. Any other value is parsed with
        // Long.valueOf, so it must be a whole number, and is then formatted by DateUtil.getMillon.
        if (!"".equals(item.getTime()) && !"null".equals(item.getTime())) {
            tv_time.setText(DateUtil.getMillon(Long.valueOf(item.getTime())));
        } else {
            tv_time.setText("");
        }
        tv_code.setText(item.getOrderInfoId());
        tv_amt.setText(item.getAmt());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
