/*
 * Lists the products of one replenishment record in the item_buhuodan_chanpin layout. Each row
 * shows the quantity to give, the product name, the track name and a state. The state reads 已完成
 * when the checked count equals the give count, and otherwise shows the checked count.
 * ReplenishmentAdapter creates one of these per row and passes in that record's shop list through
 * setList.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ReplenishmentProductAdapterTwo extends RecyclerView.Adapter {

    /**
     * Empty until setList; setList keeps the caller's list reference and redraws.
     */
    private List<ReplenishmentOrderInfoBean.HwLibListBean.ShopListBean> list  = new ArrayList<>();

    public void setList(List<ReplenishmentOrderInfoBean.HwLibListBean.ShopListBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BHDCPViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buhuodan_chanpin,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BHDCPViewHolder mViewHolder = (BHDCPViewHolder)holder;

        // The give count is turned into text through string concatenation before it is shown.
        mViewHolder.tv_count.setText(list.get(position).getGive_count() + "");
        mViewHolder.tv_name.setText(list.get(position).getShopInfoName());
        mViewHolder.tv_number.setText(list.get(position).getTrackName());//货号
        // tv_state is written in both branches below, so a recycled row never keeps an old state.
        // With a give count of 5 and a checked count of 3 it shows 3; with 5 and 5 it shows 已完成.
        int checkCount = list.get(position).getCheckCount();//完成数量
        //完成数量和补货数量相同时显示已完成
        if (checkCount==list.get(position).getGive_count()){
            mViewHolder.tv_state.setText("已完成");
        }else {
            mViewHolder.tv_state.setText(checkCount+"");
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Finds the four text views once, when the holder is created; bind writes all four.
     */
    class BHDCPViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name; TextView tv_number;TextView tv_count; TextView tv_state;


        public BHDCPViewHolder(View itemView) {
            super(itemView);

            tv_name=itemView.findViewById(R.id.tv_name);
            tv_number=itemView.findViewById(R.id.tv_number);
            tv_count=itemView.findViewById(R.id.tv_count);
            tv_state=itemView.findViewById(R.id.tv_state);
        }
    }
}
