/*
 * Shows a paged list of orders fetched through a presenter, loading lazily the first time the
 * fragment is both laid out and visible. refresh and loadMore call the same presenter method with
 * the page held in PageInfo and a fixed page size of 10. The presenter answers through
 * getNearlyNinetyDaysOrderData, which replaces or appends rows and then advances the page.
 * Swipe-to-refresh and taps on the empty or error view all go through refresh, which resets to
 * page 1, while the adapter's load-more module calls loadMore when the end of the list is reached.
 */
package com.example.junchizhilianproject.activity.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.TodayOrderMoreAdapter;
import com.example.junchizhilianproject.activity.bin.TodayOrderBean;
import com.example.junchizhilianproject.activity.presenter.NearlyNinetyDaysOrderPresenter;
import com.example.junchizhilianproject.activity.view.NearlyNinetyDaysOrderView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.LazyLoadBaseFragment;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.utils.Tips;

import java.util.List;

public class NearlyNinetyDaysOrderFragment
        extends LazyLoadBaseFragment<NearlyNinetyDaysOrderPresenter> implements NearlyNinetyDaysOrderView {

    private RecyclerView mRecyclerView;
    private TodayOrderMoreAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private static final int PAGE_SIZE = 10;

    /**
     * Set once the views exist. lazyLoad checks it together with the inherited isVisible, so no
     * request is sent before mSwipeRefreshLayout and mAdapter are assigned.
     */
    private boolean isPrepared;

    /**
     * Holds the page number to request next. It starts at 1 and advances only after a successful
     * reply.
     */
    private PageInfo pageInfo = new PageInfo();

    @Override
    protected NearlyNinetyDaysOrderPresenter createPresenter() {
        return new NearlyNinetyDaysOrderPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Returns early until the views are ready and the fragment is visible; the first call that
        // finds both true does the load.
        if (!isPrepared || !isVisible)
            return;

        // Only page 1 triggers a load here. After a successful first load the page is 2, so
        // becoming visible again does not reload. After a failed load the page stays at 1, so the
        // next visible call retries.
        if (pageInfo.isFirstPage()) {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_todayorder;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        // isPrepared must be set before the lazyLoad call at the end of this method. The adapter
        // must exist before initLoadMore, which reads its load-more module.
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

    private void initAdapter() {
        mAdapter = new TodayOrderMoreAdapter();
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
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Auto load-more requests the next page as the last rows scroll into view. With
        // enableLoadMoreIfNotFullPage false, a first page that does not fill the screen does not
        // trigger it.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Load-more is disabled while a refresh is in flight, and a page-2 request still under way is
     * dropped, so it cannot race the page-1 reply. Load-more is re-enabled when the reply arrives.
     */
    private void refresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mPresenter.cancelRequests();
        // Returning to page 1 sends the reply through the first-page branch, which replaces the
        // list instead of appending to it.
        pageInfo.reset();
        // The user id and both numbers are passed as strings; the first call sends page "1" and
        // size "10".
        mPresenter.getNearlyNinetyDaysOrderApi(App.getUserInfo().getUser().getUserId(), pageInfo.getPage() + "", PAGE_SIZE + "");
    }

    /**
     * Sends the page that the last successful reply already advanced to; for example, after page 1
     * returns it requests page 2. It leaves the refresh spinner and the load-more enable state
     * unchanged.
     */
    private void loadMore() {
        mPresenter.getNearlyNinetyDaysOrderApi(App.getUserInfo().getUser().getUserId(), pageInfo.getPage() + "", PAGE_SIZE + "");
    }

    @Override
    public void getNearlyNinetyDaysOrderData(BaseModel<TodayOrderBean> todayOrderBeanBaseModel) {
        // On success the spinner stops and load-more is re-enabled, undoing what refresh switched
        // off. The first page replaces the adapter data and sets the empty view when zero rows
        // arrive; later pages are appended.
        if (todayOrderBeanBaseModel.isStatus()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            List<TodayOrderBean.ListBean> list = todayOrderBeanBaseModel.getData().getList();
            if (pageInfo.isFirstPage()) {
                if (list.size() == 0) {
                    mAdapter.setEmptyView(getEmptyDataView());
                }
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            // A short page marks the end. Seven rows call loadMoreEnd, so no further page is
            // requested. Exactly 10 rows call loadMoreComplete, which allows one more request even
            // if that page comes back empty.
            if (list.size() < PAGE_SIZE) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // The page advances after every successful reply, including a short last page; only
            // refresh brings it back to 1.
            pageInfo.nextPage();
        } else {
            // On failure the page is left unchanged, so the next load-more retries the same page,
            // while a tap on the error view calls refresh. loadMoreFail lets the load-more footer
            // offer a retry.
            mAdapter.setEmptyView(getErrorView());
            Tips.show(getResources().getString(R.string.network_err));
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Builds a new view on each call, inflated against mRecyclerView without attaching it. A tap
     * calls refresh to fetch page 1 again.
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

    /**
     * Works like getEmptyDataView but uses the error layout; a tap also goes through refresh and
     * resets to page 1.
     */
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
     * A plain counter: page starts at 1, nextPage adds one and reset returns it to 1. isFirstPage
     * decides between replacing and appending rows.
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
