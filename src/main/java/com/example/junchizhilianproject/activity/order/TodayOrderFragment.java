/*
 * Lists the current user's orders for today in pages of ten, with pull-to-refresh and automatic
 * load-more. Loading is lazy: lazyLoad runs on resume only once the views exist and the fragment
 * is visible, and only while nothing has loaded yet. refresh cancels pending requests and restarts
 * from page 1, and loadMore asks for the page that PageInfo points at. Both go through the
 * presenter, whose reply comes back in getTodayOrderData. That method replaces or appends the
 * data, ends or completes load-more, and advances the page. A failed reply swaps in an error view
 * whose tap refreshes again.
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
import com.example.junchizhilianproject.activity.presenter.TodayOrderPresenter;
import com.example.junchizhilianproject.activity.view.TodayOrderView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.LazyLoadBaseFragment;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.utils.Tips;

import java.util.List;

public class TodayOrderFragment extends LazyLoadBaseFragment<TodayOrderPresenter> implements TodayOrderView, View.OnClickListener {


    /**
     * This is both the page size sent with each request and the threshold for the end of data: a
     * page with fewer items than this stops further load-more.
     */
    private static final int PAGE_SIZE = 10;

    private TodayOrderMoreAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set once the views are bound and cleared in onDestroy; lazyLoad does nothing while it is
     * false, so no request runs before the views exist.
     */
    private boolean isPrepared;
    private PageInfo pageInfo = new PageInfo();

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_todayorder;
    }

    @Override
    public void initParameters() {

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
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    protected TodayOrderPresenter createPresenter() {
        return new TodayOrderPresenter(this);
    }

    @Override
    public void lazyLoad() {
        // isVisible is inherited from LazyLoadBaseFragment, and both checks must pass before
        // anything loads.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Because the page advances after every successful reply, coming back to the fragment
        // after data has loaded does not fetch again; after a failed first load the page is still
        // 1, so resuming retries it.
        if (pageInfo.isFirstPage()) {
            //进入页面自动加载数据
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    private void initAdapter() {

        mAdapter = new TodayOrderMoreAdapter();
        mAdapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        //设置进度条颜色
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
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);//自动加载
        // With this off, the load-more module does not trigger when the first page does not fill
        // the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
        mPresenter.cancelRequests(); //还在路上的下一页请求作废
        pageInfo.reset(); //重置页数，重新获取
        mPresenter.getTodayOrderApi(App.getUserInfo().getUser().getUserId(), pageInfo.getPage() + "", PAGE_SIZE + "");
    }

    private void loadMore() {
        // Uses the current page, which already points one past the last page loaded, e.g. after
        // pages 1 and 2 succeed it asks for page 3.
        mPresenter.getTodayOrderApi(App.getUserInfo().getUser().getUserId(), pageInfo.getPage() + "", PAGE_SIZE + "");
    }

    @Override
    public void getRxBusModel(RxBusManageModel model) {
        //接收全局Rxbus事件
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void onClickable(View v) {

    }

    @Override
    public void getTodayOrderData(BaseModel<TodayOrderBean> data) {
        if (data.isStatus()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            List<TodayOrderBean.ListBean> list = data.getData().getList();
            // The first page replaces the adapter data, while later pages are appended to it.
            if (pageInfo.isFirstPage()) {
                //第一页没有数据时显示空布局
                if (list.size() == 0) {
                    mAdapter.setEmptyView(getEmptyDataView());
                }
                mAdapter.setNewData(list);

            } else {
                mAdapter.addData(list);
            }
            // Example: page 1 returns 10 items, so load-more is marked complete and the page
            // becomes 2; page 2 returns 4 items, so they are appended, load-more ends and no
            // further page is requested.
            if (list.size() < PAGE_SIZE) {
                //如果不够一页,显示没有更多数据布局
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            pageInfo.nextPage();
        } else {
            // The page counter is not advanced here, so a retried load-more asks for the same page
            // again, while tapping the error view refreshes from page 1.
            mAdapter.setEmptyView(getErrorView());
            Tips.show(getResources().getString(R.string.network_err));
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isPrepared stops lazyLoad from running until initViewsAndValues runs again.
        isPrepared = false;
        isVisible = true;
    }


    /**
     * Holds the number of the next page to request, starting at 1; it moves forward only after a
     * successful reply, so isFirstPage stays true until the first page has shown, and again after
     * reset.
     */
    class PageInfo {


        public int getPage() {
            return page;
        }

        int page = 1;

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


    /**
     * Both the empty view and the error view call refresh on tap, which restarts loading from page
     * 1.
     */
    private View getEmptyDataView() {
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
    public void releaseOnDestroy() {

    }

    @Override
    public void onClick(View v) {

    }

}
