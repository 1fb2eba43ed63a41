/*
 * Fills one product row per list entry, showing the entry's shop name and its shop count followed
 * by a unit character. setList replaces the list by reference and triggers a full redraw, and the
 * row count follows the list size.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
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

public class OrderInfoWholesaleProductAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Empty by default, so the list shows no rows before setList is called.
     */
    private List<OrderInfoBean.ShopListBean> list=new ArrayList<>();
    public OrderInfoWholesaleProductAdapter(Context context){
        this.context=context;
    }

    /**
     * Keeps the given reference without copying it; a null list would make getItemCount throw.
     */
    public void setList(List<OrderInfoBean.ShopListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new OrderInfoWholesaleProductViewHolder(layoutInflater.inflate(R.layout.item_orderinfo_wholesale_product, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe cast: onCreateViewHolder creates only this holder type.
        OrderInfoWholesaleProductViewHolder holderReal=(OrderInfoWholesaleProductViewHolder) holder;
        holderReal.tv_name.setText(list.get(position).getShopName());
        // The count is joined to the unit suffix by string concatenation, so a count of 5 is shown
        // as "5" followed by the unit character.
        holderReal.tv_count.setText(list.get(position).getShopCount()+"个");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the name and count views found in the inflated product row.
     */
    class OrderInfoWholesaleProductViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private TextView tv_count;
        public OrderInfoWholesaleProductViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_count=itemView.findViewById(R.id.tv_count);
        }
    }
}
