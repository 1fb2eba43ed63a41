/*
 * Binds a list of shop entries to rows of the item_pifadan_info layout, one row per entry. setList
 * replaces the whole list and redraws. onBindViewHolder fills in the shop name, a fixed address
 * text and a product count, and gives each row a nested vertical list, driven by a new
 * MerchBillAdapter that holds just that row's entry. Taps on the row's next button and phone icon
 * both go to one shared OnItemClickListener, which must be set before either is tapped; it
 * receives the clicked view's id and the row position.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 批发单
 */
public class PFDInfoAdapter extends RecyclerView.Adapter {


    /**
     * Used on every bind to build the row's nested layout manager and MerchBillAdapter.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before setList; setList keeps the caller's list reference
     * rather than a copy.
     */
    private List<OrderInfoBean.ShopListBean> list  = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PFDInfoAdapter(Context context) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PFDViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pifadan_info,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PFDViewHolder mViewHolder = (PFDViewHolder) holder;
        //布局管理器
        LinearLayoutManager mManager = new LinearLayoutManager(context);
        mManager.setOrientation(OrientationHelper.VERTICAL);
        mManager.setSmoothScrollbarEnabled(true);
        mManager.setAutoMeasureEnabled(true);
        // A fresh manager and inner adapter are built on every bind, so a recycled row never keeps
        // the nested list of the position it showed before. Nested scrolling is off so the inner
        // list does not scroll on its own inside the outer one.
        mViewHolder.rv_list_spqd.setLayoutManager(mManager);
        mViewHolder.rv_list_spqd.setNestedScrollingEnabled(false);
        mViewHolder.rv_list_spqd.setHasFixedSize(true);
        MerchBillAdapter adapter = new MerchBillAdapter(context);
        mViewHolder.rv_list_spqd.setAdapter(adapter);

        mViewHolder.tv_name.setText(list.get(position).getShopName());//门店名称
        mViewHolder.tv_address.setText("暂无数据");//地址

        // subList is a one-element view from position to position+1, so the inner list and the
        // count below cover exactly this row; for position 2 it holds only list.get(2).
        List<OrderInfoBean.ShopListBean> chanpinlist = list.subList(position, position + 1);//本门店的商品集合
        int shuliang = 0;//商品数量
        // Sums the counts of this row's entries only, so one shop's count is not mixed with the
        // others'.
        for (int i = 0;i<chanpinlist.size();i++){
            // getShopCount must be a decimal integer string or parseInt throws
            // NumberFormatException; a count of "3" ends up shown as 3.
            shuliang = shuliang+Integer.parseInt(chanpinlist.get(i).getShopCount());
        }
        // Both are set on every bind, so a recycled row always shows the button enabled with the
        // yellow background.
        mViewHolder.tv_next.setEnabled(true);
        mViewHolder.tv_next.setBackgroundResource(R.drawable.shape_button_yellow);
        mViewHolder.tv_pruduct_count.setText(shuliang+"");//商品数量
        mViewHolder.tv_order_number.setText("");

        adapter.setList(chanpinlist);

        mViewHolder.tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is passed along with the item view
                        // and the next button's id, so the receiver tells the two tap targets
                        // apart by id.
                        onItemClickListener.onItemClick(mViewHolder.itemView, mViewHolder.tv_next.getId(), position);
                    }
                });
        // Same callback as the next button, told apart by the phone icon's view id.
        mViewHolder.iv_phone_ca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(mViewHolder.itemView, mViewHolder.iv_phone_ca.getId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, when the holder is created; tv_order_number is cleared on
     * every bind.
     */
    class PFDViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_daohang;  TextView tv_pruduct_count; TextView tv_order_number;
        TextView tv_name;  TextView tv_address; RecyclerView rv_list_spqd;  TextView tv_next; ImageView iv_phone_ca;
        public PFDViewHolder(View itemView) {
            super(itemView);

            ll_daohang=itemView.findViewById(R.id.ll_daohang);
            tv_pruduct_count=itemView.findViewById(R.id.tv_pruduct_count);
            tv_order_number=itemView.findViewById(R.id.tv_order_number);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_address=itemView.findViewById(R.id.tv_address);
            rv_list_spqd=itemView.findViewById(R.id.rv_list_spqd);
            tv_next=itemView.findViewById(R.id.tv_next);
            iv_phone_ca=itemView.findViewById(R.id.iv_phone_ca);
        }
    }
}
