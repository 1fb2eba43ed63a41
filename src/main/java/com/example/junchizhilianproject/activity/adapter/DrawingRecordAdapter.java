/*
 * Fills rows of the item_jmglfmx layout with withdrawal-style records for a BaseQuickAdapter list
 * that can load more pages. convert turns the record's numeric business status into one of three
 * labels and shows its creation time and money as given. Both listener methods are empty.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.DrawingRecordBean;

public class DrawingRecordAdapter extends BaseQuickAdapter<DrawingRecordBean, BaseViewHolder> implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener {

    public DrawingRecordAdapter(){
        super(R.layout.item_jmglfmx);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawingRecordBean drawingRecord) {
            TextView name = holder.getView(R.id.name);
            TextView shijian = holder.getView(R.id.shijian);
            TextView jinqian = holder.getView(R.id.jinqian);
            // Status "1" selects the first label and "2" the second. Any other number, such as "0"
            // or "3", falls through to the third label. The string is parsed up to twice, and a
            // null or non-numeric status throws NumberFormatException.
            if(Integer.parseInt(drawingRecord.getBusiStatus())==1){
                name.setText("已审核");
            }else if (Integer.parseInt(drawingRecord.getBusiStatus())==2){
                name.setText("未审核");
            }else {
                name.setText("已驳回");
            }
            shijian.setText(drawingRecord.getCreateTime());
            jinqian.setText(drawingRecord.getMoney());
    }
 /**
  * Child clicks in a row do nothing.
  */
 @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }

    /**
     * Item clicks do nothing.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

    }
}
