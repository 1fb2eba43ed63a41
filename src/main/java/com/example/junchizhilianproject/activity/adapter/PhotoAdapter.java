/*
 * Shows images from local file paths, one path per item in the item_image layout, loading each one
 * into its image view through Glide.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;

import java.io.File;

/**
 *  照片
 */
public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements OnItemClickListener {


    public PhotoAdapter() {
        super(R.layout.item_image);
        // Registers the image view so taps on it reach the base adapter's child-click listener.
        addChildClickViewIds(R.id.item_image_path);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.itemView.findViewById(R.id.item_image_path);
        // The path doubles as the transition name, which gives each image a name tied to its path
        // for shared-element transitions; two equal paths share a name.
        ViewCompat.setTransitionName(helper.findView(R.id.item_image_path), item);
        // Uri.fromFile builds a file URI, so each item must be a file-system path.
        Glide.with(image.getContext()).load(Uri.fromFile(new File(item))).into(image);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
