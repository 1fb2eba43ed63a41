/*
 * Draws a vertical trace of an order's shops in item_ordertakingtrace rows. Each row shows a dot
 * with connector lines, the shop name and placeholder address text. The list passed to the
 * constructor is used directly. onBindViewHolder hides the top connector on the first row and the
 * bottom connector on the last, then calls bindHolder for the text.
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

public class OrderAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_TOP = 0;
    private LayoutInflater inflater;

    private List<OrderInfoBean.ShopListBean> traceList = new ArrayList<>();

    /**
     * Keeps the caller's list rather than a copy. A null list throws later, when getItemCount
     * runs.
     */
    public OrderAddressAdapter(Context context, List<OrderInfoBean.ShopListBean> list) {
        inflater = LayoutInflater.from(context);
        traceList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater taken from the constructor's context, not the parent's.
        return new ViewHolder(inflater.inflate(R.layout.item_ordertakingtrace, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The first row hides its top line and the last row hides its bottom line. A single row
        // is both, so it hides both.
        if (position == 0) {
            viewHolder.tvTopline.setVisibility(View.INVISIBLE);
        }
        if (position + 1 == traceList.size()) {
            viewHolder.tvBottomline.setVisibility(View.INVISIBLE);
        }
        viewHolder.bindHolder(traceList.get(position));

    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is reused only at the same
        // position. The INVISIBLE connectors are never set back to visible, so this keeps them on
        // the first and last rows.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTopline;
        private TextView tvBottomline;

        private TextView tvDot;
        private TextView tvText;
        private TextView tv_address;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTopline = itemView.findViewById(R.id.tvTopline);
            tv_address = itemView.findViewById(R.id.tv_address);
            tvDot = itemView.findViewById(R.id.tvDot);
            tvBottomline = itemView.findViewById(R.id.tvBottomline);
            tvText = itemView.findViewById(R.id.tvText);
        }


        /**
         * The name comes from the shop bean, while the address always shows the same placeholder
         * text.
         */
        public void bindHolder(OrderInfoBean.ShopListBean tracelist) {
            tvText.setText(tracelist.getShopName());
            tv_address.setText("暂无数据");
        }
    }
}
