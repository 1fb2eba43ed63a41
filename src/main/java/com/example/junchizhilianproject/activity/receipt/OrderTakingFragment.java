/*
 * Shows a paged, pull-to-refresh list of incoming orders and lets the user grab, accept or refuse
 * each one through OrderTakingPresenter. refresh and loadMore both ask the presenter for a page,
 * using the logged-in user's id, part type and hwLibId. The presenter answers in
 * getOrderTakingData, which fills or extends the adapter and advances the shared PageInfo counter.
 * Row buttons record the tapped position in mPosition and fire a presenter call. The matching
 * callback then removes that row from data, which by then points at the adapter's own list. An
 * RxBus REFRESH_HEADER event shows a refresh prompt and plays a notification sound.
 */
package com.example.junchizhilianproject.activity.receipt;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.OrderTakingAdapter;
import com.example.junchizhilianproject.activity.bin.OrderTakingBean;
import com.example.junchizhilianproject.activity.presenter.OrderTakingPresenter;
import com.example.junchizhilianproject.activity.view.OrderTakingView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.LazyLoadBaseFragment;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.utils.Tips;
import com.zr.badgeutil.BadgeUtil;
import com.zr.badgeutil.MobileBrand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderTakingFragment extends LazyLoadBaseFragment<OrderTakingPresenter> implements OrderTakingView {

    /**
     * Rows requested per page; a response with fewer rows than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Set once the views exist, so lazyLoad cannot touch them before that.
     */
    private boolean isPrepared;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView tv_refresh;
    private OrderTakingAdapter mAdapter;
    /**
     * Holds the next 1-based page to request; refresh resets it and each successful load advances
     * it.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * After a successful load this is the adapter's whole list, so the remove calls in the action
     * callbacks change the rows on screen.
     */
    public List<OrderTakingBean.ListBean> data;
    /**
     * Adapter position of the row whose button was last tapped; getRobData, getRefuseData and
     * getAcceptData read it.
     */
    public int mPosition;
    /**
     * intentCallback reloads only when this request code comes back with RESULT_FOR_DETAILS.
     */
    public static final int REQUEST_FOR_DETAILS = 1;
    public static final int RESULT_FOR_DETAILS = 3;
    /**
     * Label inside the empty view; getEmptyDataView assigns it, so it is set only after that view
     * has been built once.
     */
    TextView tv_text;

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_ordertaking;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        // Must be set before the lazyLoad call below, which returns early while this is false.
        isPrepared = true;
        tv_refresh = viewUtils.view(R.id.tv_refresh, TextView.class);
        tv_refresh.setOnClickListener(this);
        mRecyclerView = viewUtils.view(R.id.rv_list, RecyclerView.class);
        mSwipeRefreshLayout = viewUtils.view(R.id.swipeLayout, SwipeRefreshLayout.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before initLoadMore, which registers on the adapter's load-more
        // module.
        initAdapter();
        initRefreshLayout();
        initLoadMore();
        lazyLoad();//加载数据


        // Clears the launcher badge to zero when the list opens. Every maker except the one
        // matching MobileBrand.HUAWEI uses the badge helper; that one goes through JPushInterface
        // instead.
        if (!Build.MANUFACTURER.equalsIgnoreCase(MobileBrand.HUAWEI)) {
            Map<String, String> extra = new HashMap<>();
            extra.put("title", "飞车侠");
            extra.put("text", "您有" + 0 + "条未查看订单");
            extra.put("icon", "2131558400");
            BadgeUtil.from(getContext()).setBadgeNumber(0, extra);
        } else {
            JPushInterface.setBadgeNumber(getContext(), 0);//华为手机通过极光推送清除角标
        }
    }

    @Override
    protected OrderTakingPresenter createPresenter() {
        return new OrderTakingPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Stops the spinner so a failed request does not leave it running.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void lazyLoad() {
        // Loads only when the views are ready, the fragment is visible and no later page has been
        // loaded. For example, after one successful load page is 2, so becoming visible again does
        // not reload.
        if (!isPrepared || !isVisible || !pageInfo.isFirstPage()) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                refresh();
                break;
        }

    }

    @Override
    public void intentCallback(int RequestCode, int ResultCode, IntentExtra intentExtra) {
        // Reloads from page one when the details screen reports a change.
        if (RequestCode == REQUEST_FOR_DETAILS && ResultCode == RESULT_FOR_DETAILS) {
            refresh();
        }
    }

    private void initAdapter() {
        mAdapter = new OrderTakingAdapter();
        mAdapter.setAnimationEnable(true);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // Taken from the adapter's data at the tapped position, so the request carries
                // this row's ids.
                OrderTakingBean.ListBean listBean = (OrderTakingBean.ListBean) adapter.getData().get(position);
                // Each order layout has its own button ids, but they all map onto three presenter
                // calls: grab and accept send getOrder_id, and refuse sends getId with "1".
                // Replenishment rows differ: accept sends getId, and grab goes to
                // getReplenishmentRobApi.
                switch (view.getId()) {
                    case R.id.tv_large_qiangdan://抢单
                        mPresenter.getRobApi(listBean.getOrder_id());
                        break;
                    case R.id.tv_small_qiangdan://抢单
                        mPresenter.getRobApi(listBean.getOrder_id());
                        break;
                    case R.id.delivery_sb_jujue://拒绝
                        mPresenter.getRefuseApi(listBean.getId(), "1");
                        break;
                    case R.id.delivery_sb_jieshou://接收
                        mPresenter.getAcceptApi(listBean.getOrder_id());
                        break;
                    case R.id.delivery_sb_qiangdan://抢单
                        mPresenter.getRobApi(listBean.getOrder_id());
                        break;
                    case R.id.install_sb_jujue://拒绝
                        mPresenter.getRefuseApi(listBean.getId(), "1");
                        break;
                    case R.id.install_sb_jieshou://接收
                        mPresenter.getAcceptApi(listBean.getOrder_id());
                        break;
                    case R.id.install_sb_qiangdan://抢单
                        mPresenter.getRobApi(listBean.getOrder_id());
                        break;
                    case R.id.wholesale_sb_jujue://拒绝
                        mPresenter.getRefuseApi(listBean.getId(), "1");
                        break;
                    case R.id.wholesale_sb_jieshou://接收
                        mPresenter.getAcceptApi(listBean.getOrder_id());
                        break;
                    case R.id.wholesale_sb_qiangdan://抢单
                        mPresenter.getRobApi(listBean.getOrder_id());
                        break;
                    case R.id.lddis_sb_jujue://拒绝
                        mPresenter.getRefuseApi(listBean.getId(), "1");
                        break;
                    case R.id.lddis_sb_jieshou://接收
                        mPresenter.getAcceptApi(listBean.getOrder_id());
                        break;
                    case R.id.lddis_sb_qiangdan://抢单
                        mPresenter.getRobApi(listBean.getOrder_id());
                        break;

                    case R.id.distributionandinstallation_sb_jujue://拒绝
                        mPresenter.getRefuseApi(listBean.getId(), "1");
                        break;
                    case R.id.distributionandinstallation_sb_jieshou://接收
                        mPresenter.getAcceptApi(listBean.getOrder_id());
                        break;
                    case R.id.distributionandinstallation_sb_qiangdan://抢单
                        mPresenter.getRobApi(listBean.getOrder_id());
                        break;

                    case R.id.customerserviceappraisal_sb_jujue://拒绝
                        mPresenter.getRefuseApi(listBean.getId(), "1");
                        break;
                    case R.id.customerserviceappraisal_sb_jieshou://接收
                        mPresenter.getAcceptApi(listBean.getOrder_id());
                        break;
                    case R.id.customerserviceappraisal_sb_qiangdan://抢单
                        mPresenter.getRobApi(listBean.getOrder_id());
                        break;


                    case R.id.sb_small_jujue://拒绝
                        mPresenter.getRefuseApi(listBean.getId(), "1");
                        break;
                    case R.id.sb_small_jieshou://接收
                        mPresenter.getAcceptApi(listBean.getOrder_id());
                        break;


                    case R.id.sb_large_jujue://拒绝
                        mPresenter.getRefuseApi(listBean.getId(), "1");
                        break;
                    case R.id.sb_large_jieshou://接收
                        mPresenter.getAcceptApi(listBean.getOrder_id());
                        break;

                    case R.id.replenishmentorder_sb_jujue://拒绝
                        mPresenter.getRefuseApi(listBean.getId(), "1");
                        break;
                    case R.id.replenishmentorder_sb_jieshou://接收
                        mPresenter.getAcceptApi(listBean.getId());
                        break;
                    case R.id.replenishmentorder_sb_qiangdan://抢单
                        mPresenter.getReplenishmentRobApi(listBean.getId());
                        break;

                }

            }
        });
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
        // The load-more module calls loadMore, which requests whatever page PageInfo holds at that
        // moment.
        BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        loadMoreModule.setAutoLoadMore(true);//是否滑到最下面自动加载更多数据
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);//创建是Item 是否等于一页时显示加载更多，代码意思为不显示
    }

    private void refresh() {
        // Load-more stays off while the first page is in flight, so a scroll to the bottom cannot
        // request a later page in between; getOrderTakingData turns it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.setHeaderViewAsFlow(true);
        // Back to page 1, so the response replaces the list instead of being appended to it.
        pageInfo.reset();
        // Hides the new-order prompt that the handler shows.
        tv_refresh.setVisibility(View.GONE);


        // Page number and page size are sent as strings.
        mPresenter.getOrderTakingApi(App.getUserInfo().getUser().getUserId(), App.getUserInfo().getUser().getPartType(),
                App.getUserInfo().getUser().getHwLibId(), pageInfo.getPage() + "", PAGE_SIZE + "");
    }

    private void loadMore() {
        // Nothing is reset here, because the last successful load already advanced the page. For
        // example, a refresh loads page 1 with 10 rows and page becomes 2, so this call asks for
        // page 2. If that returns 4 rows, they are appended, loadMoreEnd is called and page
        // becomes 3.
        mPresenter.getOrderTakingApi(App.getUserInfo().getUser().getUserId(), App.getUserInfo().getUser().getPartType(),
                App.getUserInfo().getUser().getHwLibId(), pageInfo.getPage() + "", PAGE_SIZE + "");

    }

    /**
     * Runs when getRxBusModel gets a REFRESH_HEADER event: it shows the refresh prompt and plays
     * the dingdong sound.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_refresh.setVisibility(View.VISIBLE);
            //加载完成后播放新订单提示音
            final SoundPool sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            final int soundId = sp.load(mActivity, R.raw.dingdong, 1);
            // SoundPool loads asynchronously, so playback waits for the load-complete callback and
            // happens only when status is 0 (success).
            sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (status == 0) {
                        sp.play(soundId, 1, 1, 0, 0, 1);
                    }
                }
            });
        }
    };

    @Override
    public void getRxBusModel(RxBusManageModel model) {
        // Only REFRESH_HEADER is acted on; every other event type is ignored.
        switch (model.getType()) {
            case RxBusManageModel.REFRESH_HEADER:
                // Sending through handler moves the view and sound work onto the thread that
                // created the fragment, whatever thread delivered the event.
                Message msg = Message.obtain();
                msg.arg1 = 1;
                handler.sendMessage(msg);
                break;
        }
    }

    @Override
    public void releaseOnDestroy() {
        Log.e("OrderTakingFragment", "releaseOnDestroy");
    }

    /**
     * 1-based page counter shared by refresh, loadMore and getOrderTakingData.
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

    /**
     * 获取接单列表
     *
     * @param baseModel
     */
    @Override
    public void getOrderTakingData(BaseModel<OrderTakingBean> baseModel) {
        if (baseModel.isStatus()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);

            data = baseModel.getData().getList();

            // The first page replaces the adapter data and later pages are appended; an empty
            // first page also brings in the empty view.
            if (pageInfo.isFirstPage()) {
                if (data.size() == 0) {
                    mAdapter.setEmptyView(getEmptyDataView());
                    // tv_text was just bound by getEmptyDataView, so this must come after that
                    // call.
                    tv_text.setText("暂无要处理的订单请耐心等待");
                }
                mAdapter.setNewData(data);
            } else {
                mAdapter.addData(data);
            }
            // Fewer than PAGE_SIZE rows means there are no more pages. For example, 7 rows end
            // loading, while exactly 10 leave it open for another request.
            if (data.size() < PAGE_SIZE) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // The page advances only on success, so the next loadMore asks for the following page.
            pageInfo.nextPage();
            data = mAdapter.getData();//已加载的全部行，mPosition是其中的位置

        } else {
            // On failure the error view is shown and load-more is marked failed. The page is not
            // advanced, so a retry asks for the same page again.
            mAdapter.setEmptyView(getErrorView());
            Tips.show(getResources().getString(R.string.network_err));
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreFail();
        }

    }


    /**
     * 抢单
     *
     * @param baseModel
     */
    @Override
    public void getRobData(BaseModel<Object> baseModel) {
        // Removes the grabbed row by position from the adapter's list, then shows the empty view
        // if no rows are left.
        data.remove(mPosition);
        Tips.show("抢单成功");
        if (data.size() == 0) {
            mAdapter.setEmptyView(getEmptyDataView());
            tv_text.setText("暂无要处理的订单请耐心等待");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 拒绝
     *
     * @param baseModel
     */
    @Override
    public void getRefuseData(BaseModel<Object> baseModel) {
        // Same removal as for a grab, but without a toast.
        data.remove(mPosition);
        if (data.size() == 0) {
            mAdapter.setEmptyView(getEmptyDataView());
            tv_text.setText("暂无要处理的订单请耐心等待");
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 接收
     *
     * @param baseModel
     */
    @Override
    public void getAcceptData(BaseModel<Object> baseModel) {
        // Removes the accepted row at mPosition and swaps in the empty view when the list becomes
        // empty.
        data.remove(mPosition);
        Tips.show("接单成功");
        if (data.size() == 0) {
            mAdapter.setEmptyView(getEmptyDataView());
            tv_text.setText("暂无要处理的订单请耐心等待");
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 没有数据时的展示view
     */
    private View getEmptyDataView() {
        // A new empty view is inflated on each call, and tv_text is rebound to its label; tapping
        // the view reloads page one.
        View noDataView = getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
        tv_text = noDataView.findViewById(R.id.tv_text);
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return noDataView;
    }

    /**
     * 没网络的时候显示
     *
     * @return
     */
    private View getErrorView() {
        // Tapping the error view retries from page one.
        View errorView = getLayoutInflater().inflate(R.layout.error_view, mRecyclerView, false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return errorView;
    }

}
