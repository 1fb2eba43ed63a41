/*
 * Shows a fixed number of rows inflated from item_yaoqingjilu, with no data bound. The view holder
 * only wraps the inflated view.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;

public class TuiJianYouJiangAdapter extends RecyclerView.Adapter {
    Context context;

    public TuiJianYouJiangAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TuiJianYouJiangViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yaoqingjilu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant, so three rows always appear, whatever data exists.
        return 3;
    }

    class TuiJianYouJiangViewHolder extends RecyclerView.ViewHolder {


        public TuiJianYouJiangViewHolder(View itemView) {
            super(itemView);


        }
    }

}
