/*
 * Lists the shops of an order, one item_shangpinqingdan row each, showing the shop's name and its
 * count with a unit suffix. The owner builds it with a context and supplies rows through setList.
 * The holder looks up its text views once, and onBindViewHolder fills them for the current
 * position.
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

/**
 * 商品清单
 */
public class MerchBillAdapter extends RecyclerView.Adapter {
    private List<OrderInfoBean.ShopListBean> list=new ArrayList<>();
    private Context context;
    public MerchBillAdapter(Context context){
        this.context=context;
    }
    /**
     * Keeps the caller's list rather than a copy and redraws all rows.
     */
    public void setList(List<OrderInfoBean.ShopListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SPQDViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangpinqingdan,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The count is joined to a unit suffix, so a count of 3 shows as "3个".
        SPQDViewHolder spqdViewHolder=(SPQDViewHolder)holder;
        spqdViewHolder.tv_name.setText(list.get(position).getShopName());
        spqdViewHolder.tv_count.setText(list.get(position).getShopCount()+"个");
    }

    @Override
    public int getItemCount() {
        // A null list passed to setList throws here.
        return list.size();
    }

    class SPQDViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_type;
        private TextView tv_count;
        public SPQDViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_type=itemView.findViewById(R.id.tv_type);
            tv_count=itemView.findViewById(R.id.tv_count);

        }
    }
}
