/*
 * Shows the logged-in user's withdrawal records ("提现记录") in a RecyclerView with pull-to-refresh.
 * Each time the screen becomes visible, onStart shows the spinner and calls refresh, which resets
 * pageInfo and asks DrawingRecordPresenter for the records by user id. The answer comes back
 * through getDrawingRecordView, which reads pageInfo to decide whether to replace or append rows,
 * then moves pageInfo forward. Load-more, the empty view and the error view all send the same
 * request again; refresh and getDrawingRecordView also switch load-more off and on around it.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.DrawingRecordAdapter;
import com.example.junchizhilianproject.activity.bin.DrawingRecordBean;
import com.example.junchizhilianproject.activity.presenter.DrawingRecordPresenter;
import com.example.junchizhilianproject.activity.view.DrawingRecordView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;

import java.util.List;

/**
 * List of DrawingRecordBean rows for the logged-in user. Pull-to-refresh reloads it; the records
 * request carries no page, so one answer holds every record and load-more ends there.
 */
public class DrawingRecordTwoActivity extends BaseToolBarActivity<DrawingRecordPresenter> implements DrawingRecordView {
    private RecyclerView mRecyclerView;
    private ImageView iv_back;
    private TextView tv_title;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Reset to 1 by refresh and moved forward after each successful non-null answer. It is the
     * only state getDrawingRecordView uses to choose between replacing and appending rows.
     */
    private PageInfo pageInfo = new PageInfo();
    private DrawingRecordAdapter mAdapter;
    @Override
    protected DrawingRecordPresenter createPresenter() {
        return new DrawingRecordPresenter(this);
    }

    /**
     * onStart runs on every return to this screen, not only the first, so the list reloads each
     * time. The spinner is turned on before the request and turned off by getDrawingRecordView or
     * hideLoading.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_tixianjilu;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("提现记录");
        mRecyclerView = viewUtils.view(R.id.rv_list, RecyclerView.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefreshLayout = viewUtils.view(R.id.swipeLayout, SwipeRefreshLayout.class);
        // This replaces the manager configured just above, so the list ends up with a default
        // vertical LinearLayoutManager built on the application context.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        // Order matters: initLoadMore uses mAdapter's load-more module, so initAdapter must run
        // first. initRefreshLayout needs mSwipeRefreshLayout, which is looked up above.
        initAdapter();
        initRefreshLayout();
        initLoadMore();


    }

    @Override
    public void initTitle() {
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void doEmptyCheck(Object... objects) {

    }

    @Override
    public void initParameters() {

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void releaseOnDestroy() {

    }
    private void showDate() {
        final  AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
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
                // DatePicker months are zero-based, so January comes back as 0 and the +1 makes it
                // 1.
                int month = datePicker.getMonth() + 1;
                int year = datePicker.getYear();
                int day=datePicker.getDayOfMonth();
                // The picked date is only written to the log. Single digits get a leading zero:
                // month 3 becomes "03" and day 12 stays "12".
                Log.e("--",year+"-"+ (month < 10 ? "0" + month : ""+month) +"-"+(day<10?"0"+day: ""+day ));
            }
        });
        builder.create().show();
    }
    private void initAdapter() {
        mAdapter = new DrawingRecordAdapter();
        // Turns on the adapter's item animation for rows as they appear.
        mAdapter.setAnimationEnable(true);

        mRecyclerView.setAdapter(mAdapter);
    }
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }
    /**
     * With auto-load on, load-more fires when the list is scrolled to its end. Because it is
     * disabled for lists that do not fill a page, a short list never triggers a load-more request.
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }
    /**
     * Load-more is switched off before the request so it cannot fire and append while the refresh
     * is in flight. getDrawingRecordView switches it back on. The reset makes the answer count as
     * the first page, so it replaces the rows.
     */
    private void refresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        mPresenter.getDrawingRecord(App.getUserInfo().getUser().getUserId());

    }
    /**
     * Sends the same request as refresh but keeps pageInfo. After a successful answer the page is
     * past 1, so this answer is appended.
     */
    private void loadMore() {
        mPresenter.getDrawingRecord(App.getUserInfo().getUser().getUserId());
    }
    /**
     * Inflated against mRecyclerView with attachToRoot false, so it takes the list's layout params
     * while the adapter decides where to place it. Tapping it reloads through refresh. A new view
     * is built on each call.
     */
    private View getEmptyDataView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return emptyView;
    }

    private View getErrorView() {
        View errorView = getLayoutInflater().inflate(R.layout.error_view, mRecyclerView, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return errorView;
    }

    /**
     * A one-based counter of answers received since the last refresh. Only isFirstPage matters to
     * getDrawingRecordView: page 1 replaces the rows, and any later page appends.
     */
    class PageInfo {
        int page = 1;

        public int getPage() {
            return page;
        }

        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }

        boolean isFirstPage() {
            return page == 1;
        }
    }
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner. getDrawingRecordView also stops it itself on both
        // success and failure.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Handles both refresh and load-more responses. pageInfo.isFirstPage() decides between
     * replacing and appending. An empty first page sets the empty view and clears the list.
     */
    @Override
    public void getDrawingRecordView(BaseModel<List<DrawingRecordBean>> data) {
        if(data.isStatus()){
            mSwipeRefreshLayout.setRefreshing(false);
            // Load-more is switched back on here after refresh turned it off. With auto-load on,
            // the end of the list can start loadMore again.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            List<DrawingRecordBean> records=data.getData();
            if(records!=null){
                if (pageInfo.isFirstPage()) {
                    if (records.size() == 0) {
                        mAdapter.setEmptyView(getEmptyDataView());
                    }
                    mAdapter.setNewData(records);
                } else {
                    mAdapter.addData(records);
                }

                // The request carries no page, so the answer is the whole list: nothing more to load.
                mAdapter.getLoadMoreModule().loadMoreEnd();
                // Moving the page forward after a successful answer makes the next answer append.
                // After refresh the page goes from 1 to 2, so a following loadMore's rows are
                // added below the existing ones.
                pageInfo.nextPage();
            }else {
                // Null data shows the empty view but leaves the page and the rows as they are, so
                // the next answer is still handled as the same page.
                mAdapter.setEmptyView(getEmptyDataView());
            }
        }else {
            // On a failed status the page is not moved forward, so a retry from the error view
            // goes through refresh and replaces the rows. loadMoreFail marks the load-more footer
            // as failed.
            mAdapter.setEmptyView(getErrorView());
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreFail();
        }

    }
}
