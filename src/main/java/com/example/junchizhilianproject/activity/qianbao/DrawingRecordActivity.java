/*
 * Shows a withdrawal-record screen with a title, a back arrow, a date row and a list inside a
 * SmartRefreshLayout. Tapping the date row opens a date picker dialog whose chosen date is
 * formatted and written to the log, and nothing else uses it. The list gets an empty
 * JMGLFMXAdapter, and the refresh and load-more callbacks close their indicators at once without
 * fetching. No presenter is created.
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

/**
 * desc   : 提现记录
 */

public class DrawingRecordActivity extends BaseToolBarActivity implements OnLoadmoreListener, OnRefreshListener {
    private LinearLayout ll_rq;
    private RecyclerView rv_list;
    private SmartRefreshLayout swipeLayout;
    private JMGLFMXAdapter adapter;
    private TextView tv_title;
    private ImageView iv_back;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_tixianjilu;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        ll_rq = findViewById(R.id.ll_rq);
        // The activity is the click listener, and onClickable tells the views apart by id.
        ll_rq.setOnClickListener(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("提现记录");
        swipeLayout = findViewById(R.id.swipeLayout);
        // The activity itself receives both the pull-to-refresh and the load-more callbacks.
        swipeLayout.setOnLoadmoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        rv_list = findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, scroll gestures go to the refresh layout. setHasFixedSize
        // tells the list that adapter changes do not alter its own size.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setHasFixedSize(true);
        adapter = new JMGLFMXAdapter();
        rv_list.setAdapter(adapter);
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void initParameters() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter, so nothing here may call one.
        return null;
    }

    @Override
    public void onClickable(View view) {
        // The date row opens the picker and the back arrow closes the screen; other ids are
        // ignored.
        switch (view.getId()) {
            case R.id.ll_rq:
                showDate();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("日期选择");

        // The root is null because the dialog supplies the parent once setView attaches this
        // layout.
        View timeSelectView = LayoutInflater.from(mContext).inflate(R.layout.date_picker, null);
        final DatePicker datePicker = timeSelectView.findViewById(R.id.datepaker);
        builder.setView(timeSelectView);

        // The cancel label sits on the neutral button and only dismisses the dialog.
        builder.setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The confirm label sits on the negative button, so this listener receives the chosen
        // date.
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // DatePicker months count from 0, so index 2 becomes 3 and is padded to
                        // "03"; a day of 5 becomes "05".
                        int month = datePicker.getMonth() + 1;
                        int year = datePicker.getYear();
                        int day = datePicker.getDayOfMonth();
                        String date = year + "-" + (month < 10 ? "0" + month : "" + month) + "-"
                                + (day < 10 ? "0" + day : "" + day);
                        // The formatted date is only logged, under the tag "--".
                        Log.e("--", date);
                    }
                });
        builder.create().show();
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Ends the load-more indicator at once, since nothing is loaded.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh indicator at once, since nothing is reloaded.
        refreshLayout.finishRefresh();
    }
}
