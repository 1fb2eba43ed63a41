/*
 * Builds a two-tab order screen: a ViewPager backed by OrderPagerAdapter holds a
 * TodayOrderFragment and a NearlyNinetyDaysOrderFragment and is linked to a TabLayout that gets a
 * custom view per tab. The adapter keeps each fragment paired with its MsgTabBean in insertion
 * order, so list position, page index and tab index all match. A tab whose MsgTabBean has a
 * nonzero resource id shows that icon, and tapping it opens a date picker dialog; both tabs added
 * here pass 0, so their icons are hidden.
 */
package com.example.junchizhilianproject.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BaseFragment;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.LazyLoadBaseFragment;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int bindLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * No presenter is created; this fragment only hosts child pages and sends no requests of its
     * own.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        ViewPager viewPager = viewUtils.view(R.id.fg_mg_viewpager, ViewPager.class);
        TabLayout tabLayout = viewUtils.view(R.id.fg_mg_tab, TabLayout.class);
        // getChildFragmentManager makes the page fragments children of this fragment. Pages are
        // added before setAdapter, so getCount is already 2 when the pager first asks.
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getActivity(), getChildFragmentManager());
        orderPagerAdapter.addFlag(new Pair<>(new TodayOrderFragment(), new MsgTabBean("今日订单", 0)));
        orderPagerAdapter.addFlag(new Pair<>(new NearlyNinetyDaysOrderFragment(), new MsgTabBean("近90天订单", 0)));
        viewPager.setAdapter(orderPagerAdapter);
        // setupWithViewPager creates one tab per adapter page. The loop below replaces each tab's
        // content with an inflated custom view, so it must run after this call, once getTabAt(i)
        // exists.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < orderPagerAdapter.getCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(orderPagerAdapter.getTabView(i, tabLayout));
        }
        // The limit equals the page count, so every page stays attached while the user switches
        // tabs, however many tabs are added.
        viewPager.setOffscreenPageLimit(orderPagerAdapter.getCount());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClickable(View view) {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void getRxBusModel(RxBusManageModel rxBusModel) {

    }

    /**
     * mFragmentList stores each page fragment together with its tab data. getItem returns the
     * fragment and getTabView reads the MsgTabBean at the same position.
     */
    public class OrderPagerAdapter<T extends LazyLoadBaseFragment> extends FragmentPagerAdapter {

        private final List<Pair<T, MsgTabBean>> mFragmentList;
        private Context mContext;

        public OrderPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mFragmentList = new ArrayList<>();
            this.mContext = context;
        }

        /**
         * Pages must be added before the adapter is set on the ViewPager; nothing here calls
         * notifyDataSetChanged after a later add.
         */
        public void addFlag(Pair<T, MsgTabBean> flag) {
            mFragmentList.add(flag);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position).first;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Opens a dialog with the date_picker layout. The 确定 button reads the picked year, month
         * and day and formats them as year-month-day; the 取消 button only dismisses.
         */
        private void showDate(){
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("日期选择");
            View view = LayoutInflater.from(mContext).inflate(R.layout.date_picker, null);
            DatePicker datePicker = view.findViewById(R.id.datepaker);
            builder.setView(view);
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    StringBuffer sb = new StringBuffer();
                    // DatePicker.getMonth is zero-based, so 1 is added; month index 2 becomes 3.
                    int month=datePicker.getMonth() + 1;
                    int year=datePicker.getYear();
                    int dayOfMonth=datePicker.getDayOfMonth();
                    // A month or day below 10 gets a leading 0, so month 3 becomes 03 while day 12
                    // stays 12. The result is only written to the log.
                    sb.append(year).append("-").append(month<10?"0"+month:month+"").append("-").append(dayOfMonth<10?"0"+dayOfMonth:dayOfMonth+"");
                    Log.e("--",sb.toString());
                }
            });
            builder.create().show();
        }

        /**
         * Inflates the tab layout without attaching it, because TabLayout takes it through
         * setCustomView. resId 0 means no icon, and the image is set to GONE so it takes no space.
         * Any other value shows that icon, and a tap on it opens showDate.
         */
        public View getTabView(int position, ViewGroup viewGroup) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.item_table_msg, viewGroup, false);
            ImageView mMsgTabIv = tabView.findViewById(R.id.iv_msg_tab);
            TextView mMsgTabTv = tabView.findViewById(R.id.tv_msg_tab);
            if (mFragmentList.get(position).second.getResId() != 0) {
                mMsgTabIv.setImageResource(mFragmentList.get(position).second.getResId());
                mMsgTabIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDate();
                    }
                });
            } else {
                mMsgTabIv.setVisibility(View.GONE);
            }

            mMsgTabTv.setText(mFragmentList.get(position).second.getTitle());
            return tabView;
        }

    }


}
