/*
 * Shows each goods entry of an order as one row with its name and count, inflated from
 * item_buhuodan_chanpin_dqh. BHDDQHAdapter nests this adapter inside each of its cards and gives
 * it a one-entry list. setList swaps the whole list and redraws every row.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 补货单商品待取货列表适配器
 */
public class BHDCPDQHAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so the list shows zero rows until setList is called. setList must not pass
     * null, since getItemCount calls size() on this field.
     */
    private List<OrderInfoBean.ShopListBean> list = new ArrayList<>();
    
    public void setList(List<OrderInfoBean.ShopListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BHDCPViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buhuodan_chanpin_dqh, viewGroup, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BHDCPViewHolder mViewHolder = (BHDCPViewHolder) viewHolder;

        // Appending "" turns the count into a String, so setText shows it as text and, if the
        // count is an int, never reads it as a string resource id.
        mViewHolder.tv_count.setText(list.get(i).getShopCount()+"");
        mViewHolder.tv_name.setText(list.get(i).getShopName());
    }
    
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    class BHDCPViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_number, tv_count;
        
        public BHDCPViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
