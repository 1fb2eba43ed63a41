/*
 * Shows item_ltqh rows in a plain RecyclerView. The owner can hand over a list of SPQDBean through
 * setList, but the row count is fixed and binding writes nothing into a row.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.SPQDBean;

import java.util.ArrayList;
import java.util.List;

public class LTQHAdapter extends RecyclerView.Adapter{
    private List<SPQDBean> list=new ArrayList<>();
    private Context context;
    public LTQHAdapter(Context context){
        this.context=context;
    }
    /**
     * Stores the reference and redraws. getItemCount and onBindViewHolder never read list, so the
     * three rows come out the same.
     */
    public void setList(List<SPQDBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LTQHViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ltqh,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // The count is fixed at three, whatever list size is set.
        return 3;
    }

    class LTQHViewHolder extends RecyclerView.ViewHolder {
        public LTQHViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
