/*
 * Shows a paged list of budget detail rows requested with oper_flag "1", using the same presenter
 * callback as its sibling fragment. Setup wires the list, swipe-refresh and auto load-more, then
 * calls lazyLoad. A refresh cancels pending calls and asks for page 1, while a load-more asks for
 * the page held in PageInfo. getBudgetDetails replaces or appends rows depending on whether the
 * counter is still 1, ends or continues paging based on row count, and only then advances the
 * counter.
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

public class BudgetIncomeFragment extends LazyLoadBaseToolBarFragment<BudgetDetailsPresenter> implements BudgetDetailsView, View.OnClickListener {

    private static final int PAGE_SIZE = 10;
    private RecyclerView mRecyclerView;
    private BudgetDetailsMoreAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the page to request next; it moves forward only after a successful response whose data
     * is non-null.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * Guards lazyLoad so it does nothing until the views and adapter it uses exist.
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
        // Runs after all setup because it shows the refresh spinner and calls refresh; when the
        // fragment is not visible it returns without loading.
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
        // Once a page has loaded the counter is past 1, so this returns and becoming visible again
        // keeps the current list.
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

        // Auto load-more calls loadMore as soon as the list end is reached.
        loadMoreModule.setAutoLoadMore(true);
        //当数据不满一页时是否继续加载
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Load-more is disabled until the page 1 response arrives, so no second page can be
        // requested at the same time as the first; a later page still under way is dropped.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Pending calls are cancelled before the reset so that a stale response cannot be handled
        // as the new page 1.
        mPresenter.cancelRequests();
        // The response is treated as page 1 only because of this reset, which makes
        // getBudgetDetails replace the rows.
        pageInfo.reset();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", App.getUserInfo().getUser().getId());
        map.put("oper_flag", "1");
        map.put("pageNum", "" + pageInfo.getPage());
        map.put("pageSize", "" + PAGE_SIZE);
        mPresenter.getBudgetDetails(map);
    }

    /**
     * Sends the current counter as pageNum, which is 2 after the first page succeeds, 3 after the
     * second, and so on.
     */
    private void loadMore() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", App.getUserInfo().getUser().getId());
        map.put("oper_flag", "1");
        map.put("pageNum", "" + pageInfo.getPage());
        map.put("pageSize", "" + PAGE_SIZE);
        mPresenter.getBudgetDetails(map);
    }

    @Override
    public void getBudgetDetails(BaseModel<BudgetDetailsBean> budgetDetailsBeanBaseModel) {
        if (budgetDetailsBeanBaseModel.isStatus()) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Turns back on the load-more that refresh switched off, whether or not data came
            // back.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (budgetDetailsBeanBaseModel.getData() != null) {
                List<BudgetDetailsBean.ListBean> rows = budgetDetailsBeanBaseModel.getData().getList();
                // Decided from the counter, which has not yet moved for this response.
                if (pageInfo.isFirstPage()) {
                    if (rows.size() == 0) {
                        mAdapter.setEmptyView(getEmptyDataView());
                    }
                    mAdapter.setNewData(rows);
                } else {
                    mAdapter.addData(rows);
                }
                // Fewer than 10 rows, for example 4, ends paging. A full page of 10 keeps
                // load-more open for one more request.
                if (rows.size() < PAGE_SIZE) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Moved last so the row handling above still sees the page this response belongs
                // to.
                pageInfo.nextPage();
            } else {
                // The counter stays put, so a later refresh or lazyLoad requests the same page.
                mAdapter.setEmptyView(getEmptyDataView());
            }
        } else {
            Tips.show(getResources().getString(R.string.network_err));
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // The counter is untouched, so tapping retry asks for the same page again.
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private View getEmptyDataView() {
        // Inflated anew on each call. A tap restarts loading from page 1.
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
        // A tap restarts loading from page 1 through refresh.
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

    @Override
    public void onClick(View view) {

    }

    /**
     * Next page number, starting at 1. reset returns it to 1 and nextPage moves it up by one.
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
