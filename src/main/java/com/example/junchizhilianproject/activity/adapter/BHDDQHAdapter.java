/*
 * Renders each goods entry of an order as a pickup card. Each card has a nested vertical
 * BHDCPDQHAdapter list holding only that entry, the entry's name as title and a fixed address
 * text. setList replaces the list and redraws all cards. No click handler is attached to any card
 * view in this adapter.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 补货单待取货列表适配器
 */
public class BHDDQHAdapter extends RecyclerView.Adapter {
    private List<OrderInfoBean.ShopListBean> list = new ArrayList<>();
    /**
     * Used only to build each card's layout manager.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    
    public BHDDQHAdapter(Context context) {
        this.context = context;
    }
    
    public void setList(List<OrderInfoBean.ShopListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BHDDQHViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_buhuodan_dqh, viewGroup, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates BHDDQHViewHolder.
        BHDDQHViewHolder mViewHolder = (BHDDQHViewHolder) viewHolder;

        //商品列表加载
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // A new layout manager and inner adapter on every bind keep a recycled card from showing
        // the entry it was last bound to.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mViewHolder.rv_list_chanpin_1.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, this inner list does not dispatch nested scroll events to its
        // parents.
        mViewHolder.rv_list_chanpin_1.setNestedScrollingEnabled(false);
        mViewHolder.rv_list_chanpin_1.setHasFixedSize(true);
        BHDCPDQHAdapter bhdcpdqhAdapter = new BHDCPDQHAdapter();
        mViewHolder.rv_list_chanpin_1.setAdapter(bhdcpdqhAdapter);
        // The inner list and the label below both come from item i.
        bhdcpdqhAdapter.setList(list.subList(i, i + 1));
        mViewHolder.tv_lib_name.setText(list.get(i).getShopName());
        // Every card shows this same fixed text as its address, whatever the entry.
        mViewHolder.tv_lib_address.setText("暂无数据");
    }
    
    @Override
    public int getItemCount() {
        // setList must not pass null, or this size() call throws.
        return list.size();
    }
    
    class BHDDQHViewHolder extends RecyclerView.ViewHolder {
        TextView tv_lib_name, tv_lib_address;
        LinearLayout ll_daohang; //导航按钮控件
        RecyclerView rv_list_chanpin_1; //商品列表
        
        public BHDDQHViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_daohang = itemView.findViewById(R.id.ll_daohang);
            tv_lib_name = itemView.findViewById(R.id.tv_lib_name);
            tv_lib_address = itemView.findViewById(R.id.tv_lib_address);
            rv_list_chanpin_1 = itemView.findViewById(R.id.rv_list_chanpin_1);
        }
    }
}
