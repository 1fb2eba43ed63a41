/*
 * Shows a paged list of budget detail rows requested with oper_flag "2" through
 * BudgetDetailsPresenter. initViewsAndValues builds the list, swipe-refresh and auto load-more,
 * then calls lazyLoad. refresh resets paging to page 1, while loadMore asks for whatever page the
 * counter holds. The presenter answers through getBudgetDetails, which replaces the list when the
 * counter is still 1 and appends otherwise, then advances the counter. PageInfo is the shared
 * paging state: it holds the next page to request.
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

public class BudgetExpendFragment extends LazyLoadBaseToolBarFragment<BudgetDetailsPresenter> implements BudgetDetailsView, View.OnClickListener {

    private static final int PAGE_SIZE = 10;
    private RecyclerView mRecyclerView;
    private BudgetDetailsMoreAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Advanced only after a successful response that has data, so a failed or empty-data response
     * leaves it alone and the next request asks for the same page again.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * lazyLoad returns at once until this is true, so it cannot touch mSwipeRefreshLayout or
     * mAdapter before initViewsAndValues has created them.
     */
    private boolean isPrepared;

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_budget_all;
    }

    @Override
    public void initViewsAndValues(Bundle bundle) {
        isPrepared = true;
        mRecyclerView = viewUtils.view(R.id.rv_list, RecyclerView.class);
        mSwipeRefreshLayout = viewUtils.view(R.id.swipeLayout, SwipeRefreshLayout.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();
        initRefreshLayout();
        initLoadMore();
        // Called last because it needs the adapter and refresh layout built above; it does nothing
        // if the fragment is not yet visible.
        lazyLoad();
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    protected BudgetDetailsPresenter createPresenter() {
        return new BudgetDetailsPresenter(this);
    }

    @Override
    public void lazyLoad() {
        // A counter above 1 means a page has already loaded, so becoming visible again does not
        // reload. If the first response had null data, the counter is still 1 and the next visit
        // retries.
        if (!isPrepared || !isVisible || !pageInfo.isFirstPage()) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initAdapter() {
        mAdapter = new BudgetDetailsMoreAdapter();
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

    private void initLoadMore() {
        BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // With auto load-more on, scrolling to the end of the list fires loadMore without a tap.
        loadMoreModule.setAutoLoadMore(true);
        //当数据不满一页时是否继续加载
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Load-more stays off while page 1 is in flight, so reaching the list end cannot request
        // another page at the same time, and a later page still under way is dropped.
        // getBudgetDetails turns it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Pending calls are cancelled before the counter is reset, so an older response cannot
        // arrive after the reset and be taken for page 1.
        mPresenter.cancelRequests();
        // Back to page 1, so the response takes the setNewData branch and replaces the list
        // instead of appending to it.
        pageInfo.reset();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", App.getUserInfo().getUser().getId());
        map.put("oper_flag", "2");
        map.put("pageNum", "" + pageInfo.getPage());
        map.put("pageSize", "" + PAGE_SIZE);
        mPresenter.getBudgetDetails(map);
    }

    /**
     * Neither resets nor cancels anything; it sends the current counter. For example, after page 1
     * arrives the counter is 2, so this requests pageNum 2.
     */
    private void loadMore() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", App.getUserInfo().getUser().getId());
        map.put("oper_flag", "2");
        map.put("pageNum", "" + pageInfo.getPage());
        map.put("pageSize", "" + PAGE_SIZE);
        mPresenter.getBudgetDetails(map);
    }

    @Override
    public void getBudgetDetails(BaseModel<BudgetDetailsBean> budgetDetailsBeanBaseModel) {
        // A false status goes to the failure branch, which shows a toast and marks the load-more
        // as failed.
        if (budgetDetailsBeanBaseModel.isStatus()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (budgetDetailsBeanBaseModel.getData() != null) {
                List<BudgetDetailsBean.ListBean> rows = budgetDetailsBeanBaseModel.getData().getList();
                // The choice rests on the counter, not on the request, which is safe because the
                // counter only moves at the end of this branch.
                if (pageInfo.isFirstPage()) {
                    if (rows.size() == 0) {
                        // For an empty first page the empty view is set, and setNewData below then
                        // clears any old rows.
                        mAdapter.setEmptyView(getEmptyDataView());
                    }
                    mAdapter.setNewData(rows);
                } else {
                    mAdapter.addData(rows);
                }
                // A short page means nothing follows: 7 rows is below 10, so loadMoreEnd stops
                // further loads. Exactly 10 rows calls loadMoreComplete, which allows one more
                // request, and that request ends paging if it returns 0 rows.
                if (rows.size() < PAGE_SIZE) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Advancing here makes the next loadMore ask for the following page.
                pageInfo.nextPage();
            } else {
                // Data is null, so the counter does not advance and the same page is requested
                // next time.
                mAdapter.setEmptyView(getEmptyDataView());
            }
        } else {
            Tips.show(getResources().getString(R.string.network_err));
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // The counter is unchanged, so retrying the failed load-more requests the same page.
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private View getEmptyDataView() {
        // A fresh view is inflated on each call, with attachToRoot false because the adapter
        // places it. Tapping it reloads from page 1.
        View view = getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return view;
    }

    private View getErrorView() {
        // Tapping this view also restarts from page 1 through refresh.
        View view = getLayoutInflater().inflate(R.layout.error_view, mRecyclerView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return view;
    }


    @Override
    public void initParameters() {

    }

    @Override
    public void onClickable(View v) {

    }

    @Override
    public void getRxBusModel(RxBusManageModel model) {

    }

    @Override
    public void releaseOnDestroy() {

    }

    /**
     * Page counter that starts at 1. It only changes through nextPage after a successful response
     * and through reset in refresh.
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
    public void onClick(View view) {

    }
}
