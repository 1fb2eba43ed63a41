/*
 * Shows wholesale order rows from item_orderinfo_wholesale. Each row fills three text fields with
 * placeholder text and holds a nested, non-scrolling product list. setList stores the shop list
 * and redraws. Every outer row then builds its own OrderInfoWholesaleProductAdapter and passes it
 * that same whole list.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.base.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 批发单适配器
 */
public class OrderInfoWholesaleAdapter extends RecyclerView.Adapter {
    private List<OrderInfoBean.ShopListBean> list=new ArrayList<>();
    private Context context;
    public OrderInfoWholesaleAdapter(Context context){
        this.context=context;
    }

    /**
     * Keeps the caller's list rather than a copy. Both this adapter and each nested product
     * adapter read from it.
     */
    public void setList(List<OrderInfoBean.ShopListBean> list){
        this.list=list;
       notifyDataSetChanged();
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderInfoWholesale(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderinfo_wholesale,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Order number, address and finish time show the same placeholder text on every row.
        OrderInfoWholesale wholesale=(OrderInfoWholesale)holder;
        wholesale.tv_danhao.setText("暂无数据");
        wholesale.tv_address.setText("暂无数据");
        wholesale.tv_finishtime.setText("暂无数据");
        // Turning off vertical scrolling keeps the product list from taking vertical scroll
        // gestures inside the outer list.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(App.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        wholesale.rv_list_chanpin.setLayoutManager(linearLayoutManager);
        // Each bind creates a new product adapter and passes it the full list, not the entry at
        // this position. Three shop entries therefore give three rows that each list all three
        // products, nine product rows in total.
        OrderInfoWholesaleProductAdapter orderInfoWholesaleProductAdapter=new OrderInfoWholesaleProductAdapter(App.getContext());
        wholesale.rv_list_chanpin.setAdapter(orderInfoWholesaleProductAdapter);
        orderInfoWholesaleProductAdapter.setList(list);
    }

    @Override
    public int getItemCount() {
        // There is one outer row per list entry, so an empty list shows no rows and no products.
        return list.size();
    }

    class OrderInfoWholesale extends RecyclerView.ViewHolder {
        private TextView tv_address;
        private TextView tv_finishtime;
        private TextView tv_danhao;
        private RecyclerView rv_list_chanpin;
        public OrderInfoWholesale(@NonNull View itemView) {
            super(itemView);
            tv_address=itemView.findViewById(R.id.tv_address);
            tv_finishtime=itemView.findViewById(R.id.tv_finishtime);
            tv_danhao=itemView.findViewById(R.id.tv_danhao);
            rv_list_chanpin=itemView.findViewById(R.id.rv_list_chanpin);
        }
    }
}
