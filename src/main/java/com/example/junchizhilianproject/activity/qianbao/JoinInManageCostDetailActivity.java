/*
 * Detail list screen for the franchise management fee: a SmartRefreshLayout wraps a RecyclerView
 * backed by a JMGLFMXAdapter. The activity is its own refresh and load-more listener, and both
 * callbacks end the gesture at once without loading anything. Tapping the ll_rq row opens a
 * date-picker dialog whose confirmed date is only logged. There is no presenter.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.JMGLFMXAdapter;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class JoinInManageCostDetailActivity extends BaseToolBarActivity implements OnLoadmoreListener, OnRefreshListener {

    private ImageView iv_back;
    private TextView tv_title;
    private LinearLayout ll_rq;
    private SmartRefreshLayout swipeLayout;
    private RecyclerView rv_list;
    private JMGLFMXAdapter adapter;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_jmglfmx;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        ll_rq = findViewById(R.id.ll_rq);
        ll_rq.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("加盟管理费明细");
        swipeLayout = findViewById(R.id.swipeLayout);
        // Both gesture callbacks come back to this activity, in onLoadmore and onRefresh.
        swipeLayout.setOnLoadmoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        rv_list = findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setHasFixedSize(true);
       // The adapter is created without rows, and this screen fills in none.
       adapter=new JMGLFMXAdapter();
        rv_list.setAdapter(adapter);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void doEmptyCheck(Object... o) {

    }

    @Override
    public void initParameters() {

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // ll_rq is the row that opens the date dialog.
            case R.id.ll_rq:
                showDate();
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void releaseOnDestroy() {

    }

    /**
     * Builds a dialog around the inflated date_picker layout. It is inflated with a null parent
     * because the dialog provides the parent once the view is set. Cancel only dismisses the
     * dialog.
     */
    private void showDate() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("日期选择");
        View dateView = LayoutInflater.from(mContext).inflate(R.layout.date_picker, null);
        final DatePicker datePicker = dateView.findViewById(R.id.datepaker);
        builder.setView(dateView);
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
                // DatePicker months are zero-based, so the +1 turns January from 0 into 1.
                int month = datePicker.getMonth() + 1;
                int year = datePicker.getYear();
                int day = datePicker.getDayOfMonth();
                // Zero-pads month and day to two digits, so month 7 prints as "07" and day 25 as
                // "25". The result is only logged and filters nothing.
                Log.e("--", year + "-" + (month < 10 ? "0" + month : "" + month) + "-" + (day < 10 ? "0" + day : "" + day));
            }
        });
        builder.create().show();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Ends the load-more state right away, so the footer closes even though no rows were
        // fetched.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh state right away, so the header closes without a reload.
        refreshLayout.finishRefresh();
    }
}
