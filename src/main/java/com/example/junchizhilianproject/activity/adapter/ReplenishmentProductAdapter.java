/*
 * Shows a flat list of shop entries, each in the item_buhuodan_chanpin layout with the entry's
 * count and name; setList replaces the list and redraws.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ReplenishmentProductAdapter extends RecyclerView.Adapter {

    /**
     * Empty until setList, so no rows show; the caller's list is kept by reference, not copied.
     */
    private List<OrderInfoBean.ShopListBean> list  = new ArrayList<>();

    public void setList(List<OrderInfoBean.ShopListBean> list) {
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

        // The count is joined with an empty string, so it is shown as text whatever type
        // getShopCount returns.
        mViewHolder.tv_count.setText(list.get(position).getShopCount() + "");
        mViewHolder.tv_name.setText(list.get(position).getShopName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the row's four text views once, when the holder is created, so bind does no view
     * lookups.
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
