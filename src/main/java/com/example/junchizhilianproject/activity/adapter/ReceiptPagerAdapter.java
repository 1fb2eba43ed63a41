/*
 * Holds the pages of a FragmentPagerAdapter as pairs of a lazily loading fragment and its tab
 * data, kept in the order they are added. addFlag appends a pair. getItem and getCount read the
 * list, and getTabView builds a custom tab view from the same pair's icon and title.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.order.MsgTabBean;
import com.example.junchizhilianproject.base.LazyLoadBaseFEIQIFragment;

import java.util.ArrayList;
import java.util.List;

public class ReceiptPagerAdapter<T extends LazyLoadBaseFEIQIFragment> extends FragmentPagerAdapter {

    private Context mContext;
    private final List<Pair<T, MsgTabBean>> mFragmentList = new ArrayList<>();

    public ReceiptPagerAdapter(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
    }

    /**
     * Does not notify the pager, so a pair added after the adapter is attached is not seen until
     * notifyDataSetChanged is called.
     */
    public void addFlag(Pair<T, MsgTabBean> pair){
        mFragmentList.add(pair);
    }

    @Override
    public Fragment getItem(int position) {

        return mFragmentList.get(position).first;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


    public View getTabView(int position, ViewGroup container) {
        // Inflates with the container as parent but attachToRoot false, so the caller adds the
        // returned view where it is needed.
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_table_msg,container,false);

        ImageView icon = v.findViewById(R.id.iv_msg_tab);
        TextView text = v.findViewById(R.id.tv_msg_tab);
        // A resource id of 0 means no icon. The image view is set to GONE so it takes no space and
        // the title moves over.
        if (mFragmentList.get(position).second.getResId() != 0){
            icon.setImageResource(mFragmentList.get(position).second.getResId());
        }else {
            icon.setVisibility(View.GONE);
        }
        text.setText(mFragmentList.get(position).second.getTitle());
        return v;
    }
}
