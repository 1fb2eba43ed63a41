/*
 * Shows wholesale order rows, each with three text fields and a nested product list that cannot
 * scroll on its own. setList swaps the backing list and redraws everything, and getItemCount
 * follows that list's size. Each bound row fills its three fields with the same placeholder text.
 * It then builds a new product adapter and gives it the whole list, so every row's inner list
 * shows all entries rather than only the one at its own position.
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

public class OrderInfoWholesaleAdapterTwo extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    private List<OrderInfoBean.ShopListBean> list=new ArrayList<>();
    public OrderInfoWholesaleAdapterTwo(Context context){
        this.context=context;
    }
    /**
     * Stores the caller's list reference as is and redraws every row; passing null would make the
     * next getItemCount call throw a NullPointerException.
     */
    public void setList(List<OrderInfoBean.ShopListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new OrderInfoWholesale(layoutInflater.inflate(R.layout.item_orderinfo_wholesale, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        OrderInfoWholesale holderReal=(OrderInfoWholesale) holder;
        // Nothing from the entry at this position is read here; the number, address and finish
        // time fields always show the same placeholder.
        holderReal.tv_danhao.setText("暂无数据");
        holderReal.tv_address.setText("暂无数据");
        holderReal.tv_finishtime.setText("暂无数据");

        //创建布局管理器(LayoutManager)，相当于Item的布局和样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext()){
//          不可滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holderReal.rv_list_chanpin.setLayoutManager(layoutManager);
        // A fresh inner adapter is made on every bind, so a recycled row drops the adapter it had
        // before.
        OrderInfoWholesaleProductAdapter adapter = new OrderInfoWholesaleProductAdapter(App.getContext());
        holderReal.rv_list_chanpin.setAdapter(adapter);
        adapter.setList(list);
    }

    @Override
    public int getItemCount() {
        return list.size();

    }
    /**
     * Looks up the row's four child views once per inflated row so binding does not repeat
     * findViewById.
     */
    class OrderInfoWholesale extends RecyclerView.ViewHolder{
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
