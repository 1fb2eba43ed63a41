/*
 * Renders each storage location of a replenishment order as a card with its name, address and a
 * nested vertical list of all its goods entries, then picks a layout from busi_state. "D0" hides
 * the status badges and both photo areas. "C2" shows the finished badge and, in photo_rv1, the
 * non-empty image strings of the location's first image record. Any other state, null included,
 * shows the pending layout: it enables tv_next only when every goods entry's give count equals its
 * check count, and it shows an editable photo strip whose list is kept by position in rowPhotos.
 * Taps reach the OnItemClickListener (tv_next), the ItemPositionCallBack (add footer) and the
 * hosting activity's transitionJump (photo child).
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.callback.ItemPositionCallBack;
import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;
import com.example.junchizhilianproject.activity.receipt.ReplenishmentorderProcessingWorkActivity;
import com.example.junchizhilianproject.base.OnItemClickListener;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.viewutils.SpacesItemDecoration;
import com.example.junchizhilianproject.viewutils.statetextview.shape.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

public class BHDDBHAdapterTwo extends RecyclerView.Adapter {
    private List<ReplenishmentOrderInfoBean.HwLibListBean> list = new ArrayList<>();
    /**
     * Used for the layout managers, ImageAdapter and footer inflation, and cast to
     * ReplenishmentorderProcessingWorkActivity when a photo is clicked.
     */
    private Context context;
    /**
     * Holds the holder from the most recent bind. The tv_next and photo child listeners report the
     * holder they were bound with, not this field.
     */
    BHDViewHolder mViewHolder;
    /**
     * The photos picked for each pending row, by position, so that they outlive a rebind of the
     * row.
     */
    private final SparseArray<List<String>> rowPhotos = new SparseArray<>();
    private OnItemClickListener onItemClickListener;
    ItemPositionCallBack itemPositionCallBack;

    public BHDDBHAdapterTwo(Context context) {
        this.context = context;
    }

    public void setList(List<ReplenishmentOrderInfoBean.HwLibListBean> list) {
        this.list = list;
        // rowPhotos is not cleared here, so photo lists stay tied to positions when a new list is
        // set.
        notifyDataSetChanged();
    }
    public void setItemPositionCallBack(ItemPositionCallBack itemPositionCallBack) {
        this.itemPositionCallBack = itemPositionCallBack;
    }
    /**
     * Must be set before the first tv_next tap, since onClick calls it without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BHDViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buhuodan_dbh, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        mViewHolder = (BHDViewHolder) viewHolder;
        //补货单产品列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mViewHolder.rv_list_chanpin.setLayoutManager(linearLayoutManager);
        mViewHolder.rv_list_chanpin.setNestedScrollingEnabled(false);
        mViewHolder.rv_list_chanpin.setHasFixedSize(true);
        ReplenishmentProductAdapterTwo adapter = new ReplenishmentProductAdapterTwo();
        mViewHolder.rv_list_chanpin.setAdapter(adapter);
        // The nested list gets the location's whole goods list, one row per entry.
        adapter.setList(list.get(i).getShopList());
        mViewHolder.tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row's itemView, tv_next's id and the position i captured at bind
                // time.
                onItemClickListener.onItemClick(viewHolder.itemView, mViewHolder.tv_next.getId(), i);
            }
        });
        mViewHolder.tv_lib_name.setText(list.get(i).getHwLibName());
        mViewHolder.tv_lib_address.setText(list.get(i).getAddress());
        // With the constant on the left, a null busi_state fails both checks and lands in the
        // pending layout instead of throwing.
        if ("D0".equals(list.get(i).getBusi_state())){
            mViewHolder.tv_status_finish.setVisibility(View.GONE);
            mViewHolder.tv_status.setVisibility(View.GONE);
            mViewHolder.ll_show.setVisibility(View.GONE);
            mViewHolder.ll_isshow.setVisibility(View.GONE);
        }else if ("C2".equals(list.get(i).getBusi_state())){
            mViewHolder.tv_status_finish.setVisibility(View.VISIBLE);
            mViewHolder.tv_status.setVisibility(View.GONE);
            mViewHolder.ll_show.setVisibility(View.GONE);
            //照片展示
            LinearLayoutManager savedPhotoLayoutManager = new LinearLayoutManager(context);
            savedPhotoLayoutManager.setOrientation(RecyclerView.HORIZONTAL);        //设置Recycler视图为水平滚动的
            mViewHolder.photo_rv1.setLayoutManager(savedPhotoLayoutManager);
            if (mViewHolder.photo_rv1.getItemDecorationCount() == 0) {
                mViewHolder.photo_rv1.addItemDecoration(new SpacesItemDecoration(10));
            }
            List<String> listpic = new ArrayList<>();
            // getImageList() must not be null, and an empty list hides ll_isshow. Only the first
            // image record is read, and its eight fields are checked in order. For example, image1
            // and image3 set with the rest empty give listpic = [image1, image3], shown as two
            // thumbnails in that order.
            if (list.get(i).getImageList().size()>0){
                mViewHolder.ll_isshow.setVisibility(View.VISIBLE);
                ReplenishmentOrderInfoBean.HwLibListBean.ImageListBean imageListBean = list.get(i).getImageList().get(0);
                if (StringUtil.isNotEmpty(imageListBean.getImage1())){
                    listpic.add(imageListBean.getImage1());
                }
                if (StringUtil.isNotEmpty(imageListBean.getImage2())){
                    listpic.add(imageListBean.getImage2());
                }
                if (StringUtil.isNotEmpty(imageListBean.getImage3())){
                    listpic.add(imageListBean.getImage3());
                }
                if (StringUtil.isNotEmpty(imageListBean.getImage4())){
                    listpic.add(imageListBean.getImage4());
                }
                if (StringUtil.isNotEmpty(imageListBean.getImage5())){
                    listpic.add(imageListBean.getImage5());
                }
                if (StringUtil.isNotEmpty(imageListBean.getImage6())){
                    listpic.add(imageListBean.getImage6());
                }
                if (StringUtil.isNotEmpty(imageListBean.getImage7())){
                    listpic.add(imageListBean.getImage7());
                }
                if (StringUtil.isNotEmpty(imageListBean.getImage8())){
                    listpic.add(imageListBean.getImage8());
                }
                // When all eight are empty, ll_isshow is hidden, so photo_rv1 never shows what a
                // previous bind gave this holder.
                if (listpic.size()>0){
                    // A new ImageAdapter on each bind replaces whatever photo_rv1 showed for the
                    // holder's previous row.
                    ImageAdapter imageAdapter = new ImageAdapter(this.context);
                    mViewHolder.photo_rv1.setAdapter(imageAdapter);
                    imageAdapter.setList(listpic);
                } else {
                    mViewHolder.ll_isshow.setVisibility(View.GONE);
                }
            }else{
                mViewHolder.ll_isshow.setVisibility(View.GONE);
            }
        }else{
            mViewHolder.tv_status_finish.setVisibility(View.GONE);
            mViewHolder.tv_status.setVisibility(View.VISIBLE);
            mViewHolder.ll_show.setVisibility(View.VISIBLE);
            mViewHolder.ll_isshow.setVisibility(View.GONE);
            //添加照片列表
            List<ReplenishmentOrderInfoBean.HwLibListBean.ShopListBean> shopListBeanList = list.get(i).getShopList();
            // Starts false, so an empty goods list leaves tv_next disabled; the loop stops at the
            // first mismatch. For example, with (give, check) pairs (2,2) and (3,1), the first
            // sets true and the second sets false and breaks, so the button is gray and disabled.
            // Only all-matching pairs, such as (2,2) and (5,5), end true.
            boolean isRight = false;
            for (ReplenishmentOrderInfoBean.HwLibListBean.ShopListBean shopListBean:shopListBeanList){
                if (shopListBean.getGive_count()!= shopListBean.getCheckCount()){
                    isRight = false;
                    break;
                }else {
                    isRight= true;
                }
            }
            if (isRight) {
                // The background follows the enabled flag: yellow when tapping is allowed, gray
                // when it is not.
                mViewHolder.tv_next.setEnabled(true);
                mViewHolder.tv_next.setBackgroundResource(R.drawable.shape_button_yellow);
            } else{
                mViewHolder.tv_next.setEnabled(false);
                mViewHolder.tv_next.setBackgroundResource(R.drawable.shape_button_gray);
            }
            LinearLayoutManager photoLayoutManager = new LinearLayoutManager(context);
            photoLayoutManager.setOrientation(RecyclerView.HORIZONTAL);        //设置Recycler视图为水平滚动的
            mViewHolder.photo_rv.setLayoutManager(photoLayoutManager);
            // The count check adds the spacing decoration only once per holder, so rebinds do not
            // stack gaps.
            if (mViewHolder.photo_rv.getItemDecorationCount() == 0) {
                mViewHolder.photo_rv.addItemDecoration(new SpacesItemDecoration(10));
            }
            // A fresh PhotoAdapter per bind shows the row's own photo list, kept across binds, and
            // the add footer.
            mViewHolder.photoAdapter = new PhotoAdapter();
            // The first bind of a position creates an empty list, and later binds reuse that same
            // list from rowPhotos. Photos added for this position therefore come back after the
            // row scrolls away and back.
            if (rowPhotos.get(i) == null) {
                rowPhotos.put(i, new ArrayList<>());
            }
            mViewHolder.photoAdapter.setNewInstance(rowPhotos.get(i));
            // The footer's listener carries position i to itemPositionCallBack.setOnItem, which
            // must be set before the first tap.
            View footerView = getFooterView(0, addPhotoListener(i), mViewHolder.photo_rv);
            mViewHolder.photoAdapter.addFooterView(footerView, 0);
            mViewHolder.photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The constructor's context must be a ReplenishmentorderProcessingWorkActivity
                    // by the time a photo child is clicked, or this cast throws
                    // ClassCastException. The holder passed on is the one this row was bound with.
                    ReplenishmentorderProcessingWorkActivity parent = (ReplenishmentorderProcessingWorkActivity)context;
                    parent.transitionJump(view.findViewById(R.id.item_image_path),position,(BHDViewHolder) viewHolder);
                }
            });
            mViewHolder.photo_rv.setAdapter(mViewHolder.photoAdapter);
        }

    }

    /**
     * Each call captures its own position; itemPositionCallBack is read only when the footer is
     * tapped.
     */
    private View.OnClickListener addPhotoListener(int i) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemPositionCallBack.setOnItem(i);
            }
        };
    }

    private View getFooterView(int position, View.OnClickListener listener, RecyclerView recyclerView) {
        // Inflating with recyclerView as parent, but with attach set to false, gives the footer
        // that parent's layout params and leaves adding the view to the adapter.
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_photo_headerandfooter, recyclerView, false);
        footerView.setOnClickListener(listener);
        return footerView;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the card's views once per holder. photoAdapter is replaced only on pending-state
     * binds; D0 and C2 binds leave it as it was.
     */
    public class BHDViewHolder extends RecyclerView.ViewHolder {
        TextView tv_next;
        RecyclerView rv_list_chanpin, photo_rv, photo_rv1;
        TextView tv_lib_name, tv_lib_address;
        LinearLayout ll_daohang, ll_next, ll_show,ll_isshow;
        ShapeTextView tv_status,tv_status_finish;
        PhotoAdapter photoAdapter;

        public BHDViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_next = itemView.findViewById(R.id.tv_next);
            rv_list_chanpin = itemView.findViewById(R.id.rv_list_chanpin);
            tv_lib_name = itemView.findViewById(R.id.tv_lib_name);
            tv_lib_address = itemView.findViewById(R.id.tv_lib_address);
            ll_daohang = itemView.findViewById(R.id.ll_daohang);
            ll_next = itemView.findViewById(R.id.ll_next);
            ll_show = itemView.findViewById(R.id.ll_show);
            ll_isshow = itemView.findViewById(R.id.ll_isshow);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_status_finish = itemView.findViewById(R.id.tv_status_finish);
            photo_rv = itemView.findViewById(R.id.photo_rv);
            photo_rv1 = itemView.findViewById(R.id.photo_rv1);
        }
    }
}
