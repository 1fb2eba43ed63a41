/*
 * Shows a list of image sources, one per row of item_image, using Glide. The owner passes a
 * context to the constructor and later hands the string list to setList, which redraws every row.
 * onBindViewHolder loads the entry at each position into the row's ImageView.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.junchizhilianproject.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {
    List<String> list=new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy. Changes the caller makes to it later
     * appear only after another notify call.
     */
    public void setList(List<String> list){
        this.list=list;
        notifyDataSetChanged();
    }
    Context context;
    public ImageAdapter(Context context){
        this.context=context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // Glide.with(context) ties the load to the constructor's context, and each bind starts a
        // new load into the row's view.
        Glide.with(context).load(list.get(position)).into(viewHolder.item_image_path);
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, so passing null to setList throws here.
        return list.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView item_image_path;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            item_image_path = itemView.findViewById(R.id.item_image_path);

        }
    }
}
