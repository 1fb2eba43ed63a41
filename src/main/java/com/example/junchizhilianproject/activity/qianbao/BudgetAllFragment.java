/*
 * Shows the paged list of all income and expense entries in a pull-to-refresh list with automatic
 * load-more. Both refresh and loadMore call the presenter's getBudgetDetails with the user id, a
 * page number and a page size of 10. The answer comes back through getBudgetDetails, which
 * replaces the list for page 1, appends for later pages and then advances pageInfo. Loading starts
 * lazily: lazyLoad acts only once the views exist and the fragment is visible, and only while no
 * page has been loaded yet.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.BudgetDetailsMoreAdapter;
import com.example.junchizhilianproject.activity.entity.BudgetDetailsBean;
import com.example.junchizhilianproject.activity.presenter.BudgetDetailsPresenter;
import com.example.junchizhilianproject.activity.view.BudgetDetailsView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.LazyLoadBaseToolBarFragment;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.utils.Tips;

import java.util.HashMap;
import java.util.List;

/**
 * 收支明细：全部
 * <p>
 */
public class BudgetAllFragment extends LazyLoadBaseToolBarFragment<BudgetDetailsPresenter> implements BudgetDetailsView, View.OnClickListener {


    private RecyclerView mRecyclerView;
    private BudgetDetailsMoreAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private static final int PAGE_SIZE = 10;

    /**
     * 分页信息
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * Set in initViewsAndValues, so lazyLoad does nothing before the views it touches exist.
     */
    private boolean isPrepared;

    /**
     * Holds the next page to request, starting at 1. It advances only after a successful response
     * with data, so a failed page is requested again.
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
    public void initViewsAndValues(Bundle savedInstanceState) {
        isPrepared = true;
        mRecyclerView = viewUtils.view(R.id.rv_list, RecyclerView.class);
        mSwipeRefreshLayout = viewUtils.view(R.id.swipeLayout, SwipeRefreshLayout.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        initAdapter();
        initRefreshLayout();
        initLoadMore();
        lazyLoad();
    }

    @Override
    protected BudgetDetailsPresenter createPresenter() {
        return new BudgetDetailsPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_budget_all;
    }

    @Override
    public void getRxBusModel(RxBusManageModel rxBusManageModel) {

    }


    @Override
    public void intentCallback(int request, int result, IntentExtra extra) {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initParameters() {

    }


    @Override
    public void onClickable(View v) {

    }


    @Override
    public void lazyLoad() {
        if (isPrepared == false || isVisible == false) {
            return;
        }
        // Once a page has loaded, page is past 1, so later visibility changes do not reload; only
        // pull-to-refresh or the empty view restarts from page 1.
        if (pageInfo.isFirstPage()) {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void initAdapter() {
        mAdapter = new BudgetDetailsMoreAdapter();
        mAdapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    private void initLoadMore() {
        BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Load-more fires as the list scrolls near its end, but not while the loaded rows do not
        // fill the screen.
        loadMoreModule.setAutoLoadMore(true);
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Load-more is off during a refresh, so a scroll cannot request a later page while page 1
        // is loading, and a later page still under way is dropped. getBudgetDetails turns it back
        // on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mPresenter.cancelRequests();
        pageInfo.reset();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", App.getUserInfo().getUser().getId());
        params.put("pageNum", pageInfo.getPage() + "");
        params.put("pageSize", PAGE_SIZE + "");
        mPresenter.getBudgetDetails(params);
    }

    /**
     * Requests the current page, which getBudgetDetails has already advanced past the last page
     * received.
     */
    private void loadMore() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", App.getUserInfo().getUser().getId());
        params.put("pageNum", pageInfo.getPage() + "");
        params.put("pageSize", PAGE_SIZE + "");
        mPresenter.getBudgetDetails(params);
    }

    @Override
    public void getBudgetDetails(BaseModel<BudgetDetailsBean> budgetDetailsBeanBaseModel) {
        // A failed status leaves page unchanged and marks load-more as failed, so the next
        // load-more retries the same page.
        if (budgetDetailsBeanBaseModel.isStatus() == true){
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (budgetDetailsBeanBaseModel.getData() != null) {
                List<BudgetDetailsBean.ListBean> rows = budgetDetailsBeanBaseModel.getData().getList();
                // Decides between replacing and appending. This relies on page not being advanced
                // until nextPage() below.
                if (pageInfo.isFirstPage()) {
                    if (rows.size() == 0) {
                        mAdapter.setEmptyView(getEmptyDataView());
                    }
                    mAdapter.setNewData(rows);
                } else {
                    mAdapter.addData(rows);
                }
                // 校验是否全部加载结束
                if (rows.size() < PAGE_SIZE) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                pageInfo.nextPage();
            } else {
                // With null data the page is not advanced and the current rows are kept.
                mAdapter.setEmptyView(getEmptyDataView());
            }
        }else {
            Tips.show(getResources().getString(R.string.network_err));
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * 空布局
     */
    private View getEmptyDataView() {
        // Tapping the empty view reloads from page 1.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
        emptyView.setOnClickListener(v -> {
            refresh();
        });
        return emptyView;
    }

    /**
     * 错误布局
     */
    private View getErrorView() {
        View errorView = getLayoutInflater().inflate(R.layout.error_view, mRecyclerView, false);
        errorView.setOnClickListener(v -> {
            refresh();
        });
        return errorView;
    }
}
