/*
 * Draws the same position-styled vertical timeline as the process trace adapter, but inflates its
 * own row layout. The first row hides its top line and carries the pick-up character. The others
 * get the yellow dot with the delivery character, and the last row also hides its bottom line.
 * Both text fields always show a placeholder, so only the list size and positions affect what is
 * drawn. The list is fixed at construction.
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

public class OrderProcessTraceTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type reported for row 0.
     */
    private static final int TYPE_TOP = 0;

    private static final int TYPE_NORMAL = 1;
    private List<OrderProcessBean.ListBean.ShopListBean> traceList;
    private LayoutInflater inflater;
    /**
     * No setter exists, so this list decides the row count for the adapter's whole life.
     */
    public OrderProcessTraceTwoAdapter(Context act, List<OrderProcessBean.ListBean.ShopListBean> traceList) {
        inflater = LayoutInflater.from(act);
        this.traceList = traceList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_orderprocesstracetwo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder  = (ViewHolder)holder;
        // For a list of two, position 0 is styled as the first row and position 1 as the last; the
        // middle branch runs only when there are three or more entries.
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
        // The entry is passed on, but bindHolder reads nothing from it.
        viewHolder.bindHolder(traceList.get(position));
    }
    @Override
    public int getItemCount() {
        return traceList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Every position other than 0 returns itself as its type. Since onCreateViewHolder never
        // looks at the type, all rows still share one layout.
        if (position == 0) {
            return TYPE_TOP;
        }else{
            return position;
        }
    }
    /**
     * Caches the row's line, dot and text views once per inflated row.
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
         * Sets fixed placeholder text in both fields whatever the entry holds.
         */
        public void bindHolder(OrderProcessBean.ListBean.ShopListBean shopInfo) {
            tvText.setText("暂无参数");
            tv_address.setText("暂无参数");
        }
    }
}
