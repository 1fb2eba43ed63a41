/*
 * Shows the logged-in user's revenue entries as a paged list, with pull-to-refresh and automatic
 * load-more on a RecyclerView. Both refresh() and loadMore() send the page number held in pageInfo
 * to the presenter, and the results come back through getRevenueInfo. That callback replaces the
 * list when the response is for page 1 and appends it otherwise, then advances the page. refresh()
 * resets the page to 1 and disables load-more before requesting, so a scroll cannot start a
 * next-page load until the first page has arrived. onStart calls refresh, so the list reloads from
 * page 1 each time the screen becomes visible.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.RevenueAdapter;
import com.example.junchizhilianproject.activity.entity.RevenueBean;
import com.example.junchizhilianproject.activity.presenter.RevenuePresenter;
import com.example.junchizhilianproject.activity.view.RevenueView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;

import java.util.List;

/**
 * 描述：收入明细
 */
public class RevenueActivity extends BaseToolBarActivity<RevenuePresenter> implements RevenueView {

    /**
     * A response with fewer items than this is taken as the last page. It is also the page size
     * sent with each request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Shared page cursor: refresh resets it, and only a successful response with a non-null list
     * advances it, so a failed page is requested again with the same number.
     */
    private PageInfo pageInfo = new PageInfo();
    private TextView tv_title;
    private ImageView iv_back;

    private RevenueAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected RevenuePresenter createPresenter() {
        return new RevenuePresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Calling setRefreshing(true) in code does not fire the OnRefreshListener, so the spinner
        // is shown here and refresh() is called directly. This relies on initViewsAndValues having
        // already assigned mSwipeRefreshLayout.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("收入明细");
        mRecyclerView = viewUtils.view(R.id.rv_list, RecyclerView.class);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        mSwipeRefreshLayout = viewUtils.view(R.id.swipeLayout, SwipeRefreshLayout.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));

        // initAdapter must run before initLoadMore, because initLoadMore reads mAdapter's
        // load-more module.
        initAdapter();
        initRefreshLayout();
        initLoadMore();
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        mAdapter = new RevenueAdapter();
        mAdapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initLoadMore() {
        //上拉加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //当自动加载开启，同时数据不满一屏时，继续执行自动加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    /**
     * The order matters: load-more is turned off first, then the page is reset, so getRevenueInfo
     * sees isFirstPage and replaces the list instead of appending to it.
     */
    private void refresh() {
        //禁用加载更多，防止同时刷新和加载；还在路上的下一页请求作废
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mPresenter.cancelRequests();
        pageInfo.reset();
        // Page and size go as strings; on a refresh this sends "1" and "10".
        mPresenter.getRevenueInfo(App.getUserInfo().getUser().getUserId(), pageInfo.getPage() + "", PAGE_SIZE + "");
    }

    /**
     * Nothing is reset here, so this requests the page left by the last success. For example,
     * after a full first page of 10 items, pageInfo is 2.
     */
    private void loadMore() {
        mPresenter.getRevenueInfo(App.getUserInfo().getUser().getUserId(), pageInfo.getPage() + "", PAGE_SIZE + "");
    }

    private View getEmptyDataView() {
        // Tapping the empty view runs a full refresh from page 1.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return notDataView;
    }

    private View getErrorView() {
        // Tapping the error view also restarts from page 1, not from the page that failed.
        View errorView = getLayoutInflater().inflate(R.layout.error_view, mRecyclerView, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return errorView;
    }


    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_revenue;
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initTitle() {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void getRevenueInfo(BaseModel<List<RevenueBean>> data) {
        if (data.isStatus()) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Re-enables the load-more that refresh() switched off.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            List<RevenueBean> revenueBeanList = data.getData();
            if (revenueBeanList != null) {
                // Holds only because nextPage() is called after this check, so the page still
                // matches the response being handled.
                if (pageInfo.isFirstPage()) {
                    if (revenueBeanList.size() == 0) {
                        // The empty view is set only when the first page is empty; a short later
                        // page just ends load-more.
                        mAdapter.setEmptyView(getEmptyDataView());
                    }
                    mAdapter.setNewData(revenueBeanList);
                } else {
                    mAdapter.addData(revenueBeanList);
                }
                if (revenueBeanList.size() < PAGE_SIZE) {
                    //不够一页，没有更多数据
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // A full page means more may exist, so the footer goes back to ready for the
                    // next auto load.
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Advanced only after the data has been applied, for either the replace or the
                // append branch.
                pageInfo.nextPage();
            } else {
                // A null list shows the empty view and does not advance the page.
                mAdapter.setEmptyView(getEmptyDataView());
            }
        } else {
            //失败
            mAdapter.setEmptyView(getErrorView());
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // The page was not advanced, so a retry from the load-more footer asks for the same
            // page again.
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * 1-based page counter; page 1 is what the response handler treats as a fresh list.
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
}
