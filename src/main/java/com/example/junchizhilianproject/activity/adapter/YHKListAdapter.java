/*
 * Lists YHKListDate entries as selectable rows. Each row shows a selected or unselected icon
 * according to the item's isChcek flag, and a tap on the row goes to a caller-supplied
 * OnItemClickListener with the row view and position. The selection state lives in the data items,
 * so the caller changes the flags and refreshes through setList or a notify call.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.YHKListDate;
import com.example.junchizhilianproject.viewutils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class YHKListAdapter extends RecyclerView.Adapter {

    private List<YHKListDate> list = new ArrayList<>();
    private Context context;
    /**
     * Must be set before the first row tap; the click handler calls it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public YHKListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The reference is stored as given rather than copied, so the caller's list is the adapter's
     * data; null makes getItemCount throw.
     */
    public void setList(List<YHKListDate> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YHKListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yhklist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YHKListViewHolder viewHolder = (YHKListViewHolder) holder;
        // Both branches set an icon, so a recycled row never keeps the previous item's selection
        // mark.
        if (list.get(position).isChcek()) {
            viewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_select_1));
        } else {
            viewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_unselect_1));
        }

        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed is the one captured when this row was last bound.
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class YHKListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bankname;
        RelativeLayout rl_item;
        ImageView iv_select;

        public YHKListViewHolder(View itemView) {
            super(itemView);
            tv_bankname = itemView.findViewById(R.id.tv_bankname);
            iv_select = itemView.findViewById(R.id.iv_select);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }
}
