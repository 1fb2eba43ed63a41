/*
 * Renders each goods entry of an order as a card in the pending state. Each card has a nested
 * vertical list holding only that entry, the entry name as title, a fixed address text, and a
 * horizontal photo strip that holds only an add footer. Every bind rebuilds the nested list, the
 * strip and the click listeners, because holders are recycled between positions. A tap on tv_next
 * goes to the OnItemClickListener with the bound position, and a tap on the footer goes to
 * ItemPositionCallBack.setOnItem with that same position. Both setters must be called before the
 * first tap, or the tap throws NullPointerException.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.callback.ItemPositionCallBack;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.base.OnItemClickListener;
import com.example.junchizhilianproject.viewutils.SpacesItemDecoration;
import com.example.junchizhilianproject.viewutils.statetextview.shape.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

public class BHDDBHAdapter extends RecyclerView.Adapter {
    private List<OrderInfoBean.ShopListBean> list = new ArrayList<>();
    /**
     * Used to build the layout managers and to inflate the footer.
     */
    private Context context;
    /**
     * Holds the holder from the most recent bind. The tv_next listener reports the holder it was
     * bound with, not this field.
     */
    BHDViewHolder mViewHolder;
    private OnItemClickListener onItemClickListener;
    ItemPositionCallBack itemPositionCallBack;

    public BHDDBHAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<OrderInfoBean.ShopListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemPositionCallBack(ItemPositionCallBack itemPositionCallBack) {
        this.itemPositionCallBack = itemPositionCallBack;
    }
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
        // The cast holds because onCreateViewHolder only creates BHDViewHolder.
        mViewHolder = (BHDViewHolder) viewHolder;
        //补货单产品列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // A new layout manager and inner adapter on each bind keep a recycled holder from showing
        // the entry of the position it was last bound to.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mViewHolder.rv_list_chanpin.setLayoutManager(linearLayoutManager);
        mViewHolder.rv_list_chanpin.setNestedScrollingEnabled(false);
        mViewHolder.rv_list_chanpin.setHasFixedSize(true);
        ReplenishmentProductAdapter adapter = new ReplenishmentProductAdapter();
        mViewHolder.rv_list_chanpin.setAdapter(adapter);
        // The inner list gets only this row's item, list.get(i).
        adapter.setList(list.subList(i, i + 1));
        mViewHolder.tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row's itemView, tv_next's id and the position i captured at bind
                // time. i stays in the closure, so the reported position is the one this holder
                // was last bound to.
                onItemClickListener.onItemClick(viewHolder.itemView, mViewHolder.tv_next.getId(), i);
            }
        });
        mViewHolder.tv_lib_name.setText(list.get(i).getShopName());
        mViewHolder.tv_lib_address.setText("暂无数据");
        // Every bind sets all four visibilities, so a recycled holder never keeps another row's
        // layout. The status is shown, the finished badge hidden, the add-photo area ll_show shown
        // and the saved-photo area ll_isshow hidden.
        mViewHolder.tv_status_finish.setVisibility(View.GONE);
        mViewHolder.tv_status.setVisibility(View.VISIBLE);
        mViewHolder.ll_show.setVisibility(View.VISIBLE);
        mViewHolder.ll_isshow.setVisibility(View.GONE);


        //添加照片列表
        LinearLayoutManager photoLayoutManager = new LinearLayoutManager(context);
        photoLayoutManager.setOrientation(RecyclerView.HORIZONTAL);        //设置Recycler视图为水平滚动的
        mViewHolder.photo_rv.setLayoutManager(photoLayoutManager);
        // The count check adds the spacing decoration only on the first bind of each holder.
        // Without it, every rebind would stack another decoration and widen the gaps.
        if (mViewHolder.photo_rv.getItemDecorationCount() == 0) {
            mViewHolder.photo_rv.addItemDecoration(new SpacesItemDecoration(10));
        }
        // No data is given to this adapter here, so the strip holds just the footer added below.
        mViewHolder.photoAdapter = new PhotoAdapter();
        View footerView = getFooterView(0, addPhotoListener(i), mViewHolder.photo_rv);
        mViewHolder.photoAdapter.addFooterView(footerView, 0);
        mViewHolder.photo_rv.setAdapter(mViewHolder.photoAdapter);
    }

    /**
     * Each call captures its own position, so a footer tap reports the row it was built for.
     * itemPositionCallBack is read only at tap time.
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
     * Caches the card's views once per holder; photoAdapter is replaced on every bind.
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
