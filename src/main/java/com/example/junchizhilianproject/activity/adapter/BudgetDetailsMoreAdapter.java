/*
 * Binds budget-detail entries into rows of the item_budgetdetails layout for a BaseQuickAdapter
 * list that can load more pages. For each row, convert sets a signed, coloured amount chosen by
 * the entry's flag, the creation time formatted by DateUtil.stampToDate, and the balance total.
 * The adapter also acts as its own item and child click listener.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.BudgetDetailsBean;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.DateUtil;

public class BudgetDetailsMoreAdapter  extends BaseQuickAdapter<BudgetDetailsBean.ListBean, BaseViewHolder>  implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener {

    /**
     * Only a layout id is passed to BaseQuickAdapter, so every row inflates this one layout.
     */
    public BudgetDetailsMoreAdapter(){
        super(R.layout.item_budgetdetails);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds. The creation time and the total are
     * joined to an empty string so that each reaches its target as text, whatever type the getter
     * returns.
     */
    @Override
    protected void convert(BaseViewHolder holder, BudgetDetailsBean.ListBean item) {
            // Only an oper_flag of exactly "1" counts as income and gets a "+" prefix in the normal
            // text colour, which a recycled outgoing row had turned red. Every other value is
            // shown as an outgoing amount in red. A null flag throws here.
            if(item.getOper_flag().equals("1")){
                ((TextView)holder.getView(R.id.tv_amt)).setText("+"+item.getAmt());
                ((TextView)holder.getView(R.id.tv_amt)).setTextColor(Color.parseColor("#333333"));
                ((TextView)holder.getView(R.id.tv_state)).setTextColor(Color.parseColor("#333333"));
            }else{
                ((TextView)holder.getView(R.id.tv_amt)).setText("-"+item.getAmt());
                ((TextView)holder.getView(R.id.tv_amt)).setTextColor(Color.parseColor("#FF4012"));
                ((TextView)holder.getView(R.id.tv_state)).setTextColor(Color.parseColor("#FF4012"));
            }
            ((TextView)holder.getView(R.id.tv_time)).setText(DateUtil.stampToDate(""+item.getCreate_time()));
            ((TextView)holder.getView(R.id.tv_balance)).setText(""+item.getTotal());

    }

    /**
     * Child views in a row get no behaviour from this adapter.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Passes Tips.show a message holding the zero-based position of the clicked row.
        Tips.show("嵌套RecycleView item 收到: 点击了第 "+position+" 一次");

    }
}
