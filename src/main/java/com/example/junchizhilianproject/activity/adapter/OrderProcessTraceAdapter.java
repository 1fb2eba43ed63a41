/*
 * Draws a vertical timeline for a process order's stops, one row per list entry. Each row's dot
 * and connector lines depend on where it sits. The first row hides its top line and gets the
 * pick-up character. Later rows get the yellow dot and the delivery character, and the last row
 * also hides its bottom line. bindHolder then sets the entry's name and a fixed placeholder
 * address. The list comes in through the constructor and is never replaced.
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
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;

import java.util.List;

public class OrderProcessTraceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type reported for the first row only.
     */
    private static final int TYPE_TOP = 0;

    private static final int TYPE_NORMAL = 1;
    private List<OrderProcessBean.ListBean.ShopListBean> traceList;
    private LayoutInflater inflater;
    /**
     * The list given here is the only data source; there is no setter, so the row count always
     * reads this same list.
     */
    public OrderProcessTraceAdapter(Context act, List<OrderProcessBean.ListBean.ShopListBean> traceList) {
        inflater = LayoutInflater.from(act);
        this.traceList = traceList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_orderprocesstrace, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder  = (ViewHolder)holder;
        // With three entries, position 0 takes this branch, 1 takes the else branch and 2 takes
        // the last-row branch. With a single entry only this branch runs, so that row's bottom
        // line stays visible.
        if (position == 0) {
            //第一行头的竖线不显示
            viewHolder.tvTopline.setVisibility(View.INVISIBLE);
            viewHolder.tvDot.setText("取");
        }else if (position + 1 == traceList.size()){
            //最后一行底部的竖线不显示
            viewHolder.tvBottomline.setVisibility(View.INVISIBLE);
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        }else{
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        }
        // Text is set after the position styling, for every branch.
        viewHolder.bindHolder(traceList.get(position));
    }
    @Override
    public int getItemCount() {
        return traceList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to 0 and any other position to itself, so position 4 gets type 4 and
        // each row has its own type. onCreateViewHolder ignores the type and always inflates the
        // same layout.
        if (position == 0) {
            return TYPE_TOP;
        }else{
            return position;
        }
    }
    /**
     * Holds the two connector lines, the dot and the two text views of one timeline row.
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
         * Only the entry's name is read; the address view always gets the same placeholder.
         */
        public void bindHolder(OrderProcessBean.ListBean.ShopListBean shopInfo) {
            tvText.setText(shopInfo.getName());
            tv_address.setText("暂无参数");
        }
    }
}
