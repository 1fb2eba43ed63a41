/*
 * Shows a fixed number of rows, each inflated from item_tixianjilu, with no data bound to them.
 * The view holder only wraps the inflated view and holds no fields.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;

public class TXJLAdapter extends RecyclerView.Adapter {
    public TXJLAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TXJLViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tixianjilu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant, so the list always shows five rows exactly as the layout
        // inflates them.
        return 5;
    }

    class TXJLViewHolder extends RecyclerView.ViewHolder {

        public TXJLViewHolder(View itemView) {
            super(itemView);
        }
    }
}
