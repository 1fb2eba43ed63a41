/*
 * Lists warehouse replenishment records, one row per HwLibListBean in the item_buhuodan layout.
 * Each bind fills in the finish time, warehouse name and address. It passes the record's shop list
 * to a new ReplenishmentProductAdapterTwo in a nested vertical list. It also builds a horizontal
 * photo strip, through a new ImageAdapter, from up to eight image paths on the first image entry.
 * The photo section ll_isshow is visible only when that strip has at least one path. setList swaps
 * the whole list and redraws every row.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.viewutils.DateUtil;
import com.example.junchizhilianproject.viewutils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 补货单列表
 */
public class ReplenishmentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so nothing is drawn before setList; setList stores the caller's list
     * reference.
     */
    private List<ReplenishmentOrderInfoBean.HwLibListBean> list  = new ArrayList<>();

    public ReplenishmentAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ReplenishmentOrderInfoBean.HwLibListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BHDViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buhuodan, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BHDViewHolder mViewHolder = (BHDViewHolder) holder;
        //布局管理器
        LinearLayoutManager mManager = new LinearLayoutManager(context);
        mManager.setOrientation(OrientationHelper.VERTICAL);
        mManager.setSmoothScrollbarEnabled(true);
        mManager.setAutoMeasureEnabled(true);
        // A new layout manager and product adapter on every bind keep a recycled row from showing
        // another record's products. Nested scrolling is off so the outer list does the scrolling.
        mViewHolder.rv_list_chanpin.setLayoutManager(mManager);
        mViewHolder.rv_list_chanpin.setNestedScrollingEnabled(false);
        mViewHolder.rv_list_chanpin.setHasFixedSize(true);
        ReplenishmentProductAdapterTwo adapter = new ReplenishmentProductAdapterTwo();
        mViewHolder.rv_list_chanpin.setAdapter(adapter);

        // getFinish_time is turned into display text by DateUtil.getDateToString.
        mViewHolder.tv_finishtime.setText(DateUtil.getDateToString(list.get(position).getFinish_time()));
        mViewHolder.tv_lib_name.setText(list.get(position).getHwLibName());//库房名称
        mViewHolder.tv_lib_address.setText(list.get(position).getAddress());//库房地址

        // The record's shop list goes straight to the inner adapter, whose getItemCount reads its
        // size, so it must not be null.
        adapter.setList(list.get(position).getShopList());

        //图片列表-----------------------------

        LinearLayoutManager photoManager = new LinearLayoutManager(context);
        //线性管理器
        photoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The photo list gets a new horizontal manager on every bind, replacing the one left by a
        // recycled row.
        mViewHolder.photo_rv.setLayoutManager(photoManager);
        //添加分割线（复用的条目已有则不再添加）
        if (mViewHolder.photo_rv.getItemDecorationCount() == 0) {
            // Decorations stack, so adding SpacesItemDecoration(10) on every reuse of the holder
            // would widen the gaps each time.
            mViewHolder.photo_rv.addItemDecoration(new SpacesItemDecoration(10));
        }
        // Collects the non-empty image paths in field order, 1 to 8; with only image1 and image4
        // set it holds two paths, image1 first.
        List<String> photo = new ArrayList<>();
        // getImageList must not be null. Only its first entry is read, and the section shows
        // only when that entry has at least one path.
        if (list.get(position).getImageList().size()>0){
            // Shown first, then hidden again below if none of the eight fields holds a path.
            mViewHolder.ll_isshow.setVisibility(View.VISIBLE);
            ReplenishmentOrderInfoBean.HwLibListBean.ImageListBean imagebean = list.get(position).getImageList().get(0);
            if(StringUtil.isNotEmpty(imagebean.getImage1())){
                photo.add(imagebean.getImage1());
            }
            if(StringUtil.isNotEmpty(imagebean.getImage2())){
                photo.add(imagebean.getImage2());
            }
            if(StringUtil.isNotEmpty(imagebean.getImage3())){
                photo.add(imagebean.getImage3());
            }
            if(StringUtil.isNotEmpty(imagebean.getImage4())){
                photo.add(imagebean.getImage4());
            }
            if(StringUtil.isNotEmpty(imagebean.getImage5())){
                photo.add(imagebean.getImage5());
            }
            if(StringUtil.isNotEmpty(imagebean.getImage6())){
                photo.add(imagebean.getImage6());
            }
            if(StringUtil.isNotEmpty(imagebean.getImage7())){
                photo.add(imagebean.getImage7());
            }
            if(StringUtil.isNotEmpty(imagebean.getImage8())){
                photo.add(imagebean.getImage8());
            }
            // Only a non-empty list gets a new ImageAdapter; an empty one hides the whole section
            // instead.
            if (photo.size()>0){
                ImageAdapter photoAdapter = new ImageAdapter(context);
                mViewHolder.photo_rv.setAdapter(photoAdapter);
                photoAdapter.setList(photo);
            } else {
                mViewHolder.ll_isshow.setVisibility(View.GONE);
            }
        }else {
            mViewHolder.ll_isshow.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once, when the holder is created; bind only sets their content and
     * visibility.
     */
    class BHDViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_isshow; RecyclerView photo_rv; RecyclerView rv_list_chanpin;
        TextView tv_lib_name;  TextView tv_lib_address; TextView tv_finishtime;
        public BHDViewHolder(View itemView) {
            super(itemView);

            ll_isshow=itemView.findViewById(R.id.ll_isshow);
            photo_rv=itemView.findViewById(R.id.photo_rv);
            rv_list_chanpin=itemView.findViewById(R.id.rv_list_chanpin);
            tv_lib_name=itemView.findViewById(R.id.tv_lib_name);
            tv_lib_address=itemView.findViewById(R.id.tv_lib_address);
            tv_finishtime=itemView.findViewById(R.id.tv_finishtime);
        }
    }
}
