/*
 * Binds YELSDate items to item_yels rows, with LoadMoreModule for paging. Binding shows none of
 * the item's fields. It only attaches a click listener to ll_item that writes a log line.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.YELSDate;

public class YELSLoadMoreAdapter extends BaseQuickAdapter<YELSDate, BaseViewHolder>
      implements LoadMoreModule {

    public YELSLoadMoreAdapter() {
        super(R.layout.item_yels);
    }

    @Override
    protected void convert(BaseViewHolder holder, YELSDate item) {
        // The view is looked up from itemView on each bind rather than from a cached field.
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("--","--");
            }
        });
    }

}
