/*
 * Draws a vertical timeline of warehouse records in the item_ordertakingtrace layout, one node per
 * HwLibListBean, showing the warehouse name and address. onBindViewHolder first sets the
 * connecting lines and dot from the position, then bindHolder writes the text. setList replaces
 * the whole list and redraws every node.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ReplenishmentTraceAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so no nodes are drawn before setList; the caller's list is kept by reference.
     */
    private List<ReplenishmentOrderInfoBean.HwLibListBean> traceList = new ArrayList<>();
    /**
     * Built once from the constructor's context and used for every row.
     */
    private LayoutInflater inflater;

    public ReplenishmentTraceAdapterTwo(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<ReplenishmentOrderInfoBean.HwLibListBean> traceList) {
        this.traceList = traceList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read; all positions share one layout.
        return new ViewHolder(inflater.inflate(R.layout.item_ordertakingtrace, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        // The first row hides its top line and keeps the layout's dot. Later rows get the yellow
        // "送" dot. A one-item list takes only this branch, which also hides its bottom line.
        if(position==0){//判断第一个item
            viewHolder.tvTopline.setVisibility(View.INVISIBLE);//隐藏线
            if (traceList.size() == 1) {//它也是最后一个item，隐藏最后一根线
                viewHolder.tvBottomline.setVisibility(View.INVISIBLE);
            }
        }else if((position+1)==traceList.size()){//判断最后一个item，隐藏最后一根线
            // With two records, position 0 hides its top line and position 1, being last, hides
            // its bottom line and gets the yellow 送 dot.
            viewHolder.tvBottomline.setVisibility(View.INVISIBLE);
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        }else{
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_yellow);
            viewHolder.tvDot.setText("送");
        }



        // Always runs after the line setup, so every node gets its record's name and address.
        viewHolder.bindHolder(traceList.get(position));
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for that same position.
        // The hidden lines and dot style set in bind therefore never leak onto a different row.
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
            tvTopline=itemView.findViewById(R.id.tvTopline);
            tvDot=itemView.findViewById(R.id.tvDot);
            tvBottomline=itemView.findViewById(R.id.tvBottomline);
            tvText=itemView.findViewById(R.id.tvText);
            tv_address=itemView.findViewById(R.id.tv_address);
        }

        /**
         * Both fields come from the record, so an empty address shows as a blank line under the
         * name.
         */
        public void bindHolder(ReplenishmentOrderInfoBean.HwLibListBean bean) {
            tvText.setText(bean.getHwLibName());
            tv_address.setText(bean.getAddress());
        }
    }
}
