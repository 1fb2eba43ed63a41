/*
 * Draws a shop list as a vertical timeline. Each row has a top connector line, a dot and a bottom
 * connector line, plus the shop name. The first row hides its top line. Later rows get a yellow
 * "送" dot, and the last row also hides its bottom line. setList replaces the backing list and
 * redraws everything.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 批发单
 */
public class WholesaleTraceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private List<OrderInfoBean.ShopListBean> traceList = new ArrayList<>();

    public WholesaleTraceAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list reference is stored as given, so later changes by the caller show only after a
     * notify; passing null makes getItemCount throw.
     */
    public void setList(List<OrderInfoBean.ShopListBean> trace) {
        this.traceList = trace;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_ordertakingtrace, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // For three shops: row 0 hides its top line; row 1 gets the yellow "送" dot; row 2 gets the
        // dot and hides its bottom line. With one shop, only the first branch runs, so its bottom
        // line stays visible and its dot keeps the layout default.
        if (position == 0) {
            viewHolder.tvTopline.setVisibility(View.INVISIBLE);
        } else if (position + 1 == traceList.size()) {
            viewHolder.tvBottomline.setVisibility(View.INVISIBLE);
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        } else {
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        }
        viewHolder.bindHolder(traceList.get(position));
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across positions. This
        // stops the INVISIBLE lines, which are never reset to VISIBLE, from leaking into other
        // rows.
        return position;
    }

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

        public void bindHolder(OrderInfoBean.ShopListBean shopListBean) {
            tvText.setText(shopListBean.getShopName());
            // The address field always shows the fixed text 暂无数据, whatever the shop.
            tv_address.setText("暂无数据");
        }
    }
}
