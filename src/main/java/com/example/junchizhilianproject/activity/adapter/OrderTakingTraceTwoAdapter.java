/*
 * Draws an order-taking stop timeline in the same way as the first order-taking trace adapter and
 * reuses its row layout. The first row hides its top line and leaves the dot as the layout defines
 * it. Later rows get the yellow dot and the delivery character, and the last row also hides its
 * bottom line. Each row shows the entry's name and a placeholder address. The data list comes from
 * the constructor and is never replaced.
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
import com.example.junchizhilianproject.activity.bin.OrderTakingBean;

import java.util.List;

public class OrderTakingTraceTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type returned for the first row.
     */
    private static final int TYPE_TOP = 0;

    private static final int TYPE_NORMAL = 1;
    private List<OrderTakingBean.ListBean.ShopListBean> traceList;
    private LayoutInflater inflater;
    /**
     * The constructor is the only place the list is set, so it feeds getItemCount and binding for
     * the adapter's whole life.
     */
    public OrderTakingTraceTwoAdapter(Context act, List<OrderTakingBean.ListBean.ShopListBean> traceList) {
        inflater = LayoutInflater.from(act);
        this.traceList = traceList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_ordertakingtrace, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder  = (ViewHolder)holder;
        // A one-entry list takes only this branch, so that row keeps its bottom line and the
        // layout's default dot. The last-row branch applies from two entries up.
        if (position == 0) {
            //第一行头的竖线不显示
            viewHolder.tvTopline.setVisibility(View.INVISIBLE);
        }else if (position + 1 == traceList.size()){
            //最后一行底部的竖线不显示
            viewHolder.tvBottomline.setVisibility(View.INVISIBLE);
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        }else{
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        }
        // The entry at this position supplies the name text.
        viewHolder.bindHolder(traceList.get(position));
    }
    @Override
    public int getItemCount() {
        return traceList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Every position past 0 becomes its own view type, while onCreateViewHolder inflates the
        // same layout whatever type it is given.
        if (position == 0) {
            return TYPE_TOP;
        }else{
            return position;
        }
    }
    /**
     * Holds the views of one timeline row, looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTopline;
        private TextView tvDot;
        private TextView tvBottomline;
        private TextView tvText;
        private TextView tv_address;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTopline = itemView.findViewById(R.id.tvTopline);
            tvDot = itemView.findViewById(R.id.tvDot);
            tvBottomline = itemView.findViewById(R.id.tvBottomline);
            tvText = itemView.findViewById(R.id.tvText);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
        /**
         * Only the name is read from the entry; the address text is always the same placeholder.
         */
        public void bindHolder(OrderTakingBean.ListBean.ShopListBean shopInfo) {
            tvText.setText(shopInfo.getName());
            tv_address.setText("暂无");
        }
    }
}
