/*
 * Inflates a fixed number of item_jmglfmx rows into a plain RecyclerView. No data source exists,
 * and binding leaves every row exactly as the layout defines it.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;

public class JMGLFMXAdapter extends RecyclerView.Adapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new JMGLFViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jmglfmx, parent, false));

    }

    @Override
    public int getItemCount() {
        // The count is fixed at five, whatever the screen holds.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    class JMGLFViewHolder extends RecyclerView.ViewHolder {

        public JMGLFViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
