/*
 * Shows a paged list of orders to handle in a RecyclerView, with pull-to-refresh and automatic
 * load-more at the end of the list. Every request goes through the presenter with the logged-in
 * user's id, part type and hwLibId plus a page number and page size, and each page arrives in
 * getOrderProcessData. That callback replaces or appends the list and advances the shared pageInfo
 * counter. Phone calls to customers use the callPhone field and, from Android 6.0 on, request the
 * CALL_PHONE permission through EasyPermissions before dialing.
 */
package com.example.junchizhilianproject.activity.receipt;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.OrderProcessAdapter;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.activity.callback.PhoneCallback;
import com.example.junchizhilianproject.activity.presenter.OrderProcessPresenter;
import com.example.junchizhilianproject.activity.view.OrderProcessView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.LazyLoadBaseFragment;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.utils.CallUtils;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.utils.Tips;
import com.hjq.toast.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class OrderProcessFragment extends LazyLoadBaseFragment<OrderProcessPresenter> implements OrderProcessView, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request and result codes paired in intentCallback: only a details screen answering
     * RESULT_FOR_DETAILS to REQUEST_FOR_DETAILS reloads the list.
     */
    public final static int REQUEST_FOR_DETAILS = 0x0001;
    public final static int RESULT_FOR_DETAILS = 0x0002;
    /**
     * Sent as the page size and used to spot the last page: a response shorter than 10 items ends
     * load-more.
     */
    private static final int PAGE_SIZE = 10;
    private static final int REQUEST_CALL_PERMISSION = 10000;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private OrderProcessAdapter mAdapter;

    /**
     * Set only in initViewsAndValues, so lazyLoad does nothing before the views it touches exist.
     */
    private boolean isPrepared;
    public int mPosition;

    /**
     * Holds the 1-based number of the next page to request; refresh resets it and each successful
     * response advances it.
     */
    private PageInfo pageInfo = new PageInfo();

    /**
     * Number to dial, kept across the asynchronous permission request so callTask can read it when
     * re-run.
     */
    public String callPhone;

    /**
     * Holds only the most recent page received, not the whole list shown.
     */
    public List<OrderProcessBean.ListBean> data;

    private final String[] permissions = {Manifest.permission.CALL_PHONE};

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_orderprocess;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        isPrepared = true;
        mRecyclerView = viewUtils.view(R.id.rv_list, RecyclerView.class);
        mSwipeRefreshLayout = viewUtils.view(R.id.swipeLayout, SwipeRefreshLayout.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Order matters: initLoadMore reads the adapter's load-more module, and lazyLoad's refresh
        // uses mAdapter, so the adapter must exist first.
        initAdapter();
        initRefreshLayout();
        initLoadMore();
        lazyLoad();
    }

    @Override
    protected OrderProcessPresenter createPresenter() {
        return new OrderProcessPresenter(this);
    }


    @Override
    public void initParameters() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClickable(View view) {

    }

    @Override
    public void lazyLoad() {
        // 页面未初始化完成，或者页面不可见，或者不是第一页的情况下，都不加载数据
        if (!isPrepared || !isVisible || !pageInfo.isFirstPage()) {
            return;
        }
        // The indicator is turned on by hand because a refresh started in code does not show it
        // the way a swipe does.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void getRxBusModel(RxBusManageModel model) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void releaseOnDestroy() {
        Log.e("OrderProcessFragment", "releaseOnDestroy");
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {
        switch (requestCode) {
            case REQUEST_FOR_DETAILS:
                switch (resultCode) {
                    case RESULT_FOR_DETAILS:
                        refresh();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        mAdapter = new OrderProcessAdapter(this);
        mAdapter.setAnimationEnable(true);
        mAdapter.getDistributionandinstallationItemProvider().setPhoneCallback(new PhoneCallback() {
            @Override
            public void phonePermissions(String phone) {
                // The number is kept in a field because the permission result arrives later and
                // callTask reads it there.
                callPhone = phone;
                if("".equals(callPhone)){
                    ToastUtils.show("暂无电话");

                }else {
                    // Runtime permissions exist only from API 23 (M), so older devices dial at
                    // once and newer ones go through callTask.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        callTask();
                    }else {
                        CallUtils.callPhone(getContext(),callPhone);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * EasyPermissions calls this method again once request code REQUEST_CALL_PERMISSION is
     * granted, so the call then goes ahead with the stored callPhone.
     */
    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callTask(){
        if(EasyPermissions.hasPermissions(getContext(),permissions)){
            CallUtils.callPhone(getContext(),callPhone);
        }else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的电话以便您可以联系顾客",REQUEST_CALL_PERMISSION,permissions);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can run the annotated callTask or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial the system dialog no longer appears, so the user is sent to the
        // app settings instead; an ordinary denial does nothing.
        if(EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            new AppSettingsDialog.Builder(this).build().show();
        }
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
        // Loads the next page automatically when the list is scrolled to its end, but not when the
        // first page does not fill the screen.
        loadMoreModule.setAutoLoadMore(true);
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
    }


    private void refresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
        // Going back to page 1 makes the response count as a first page, so it replaces the list
        // rather than being appended.
        pageInfo.reset();
        // The page and size are sent as strings; right after reset this asks for page "1" with
        // size "10".
        mPresenter.getOrderProcessApi(App.getUserInfo().getUser().getUserId(), App.getUserInfo().getUser().getPartType(),
                App.getUserInfo().getUser().getHwLibId(), pageInfo.getPage() + "", PAGE_SIZE + "");
    }

    /**
     * No page change is needed here because nextPage already ran after the previous response, so
     * this asks for the page after the last one loaded.
     */
    private void loadMore() {
        mPresenter.getOrderProcessApi(App.getUserInfo().getUser().getUserId(), App.getUserInfo().getUser().getPartType(),
                App.getUserInfo().getUser().getHwLibId(), pageInfo.getPage() + "", PAGE_SIZE + "");
    }

    @Override
    public void getOrderProcessData(BaseModel<OrderProcessBean> model) {
        if (model.isStatus()) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Load-more is turned back on here, having been turned off in refresh while the reload
            // was pending.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);

            data = model.getData().getList();

            // tv_text is set only after getEmptyDataView has assigned it, so the text goes on the
            // view just created.
            if (pageInfo.isFirstPage()) {
                if (data.size() == 0) {
                    mAdapter.setEmptyView(getEmptyDataView());
                    tv_text.setText("暂无要处理的订单请耐心等待");
                }
                mAdapter.setNewData(data);
            } else {
                mAdapter.addData(data);
            }
            // With 7 items the list is marked complete with no more to load; with 10 another page
            // may exist, so a final full page costs one more request that returns fewer items.
            if (data.size() < PAGE_SIZE) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // For example, once page 1 has loaded the counter becomes 2, so the next loadMore asks
            // for page 2, and lazyLoad stops reloading because this is no longer the first page.
            pageInfo.nextPage();
        } else {
            // The page counter is not advanced on failure, so a retry through the error view or
            // load-more asks for the same page again.
            mAdapter.setEmptyView(getErrorView());
            Tips.show(getResources().getString(R.string.network_err));
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getHwCenterPhone(BaseModel model) {
        // Same dialing flow as the item callback, but here the number is the response payload cast
        // to String.
        callPhone = (String) model.getData();
        if(StringUtil.isNotEmpty(callPhone)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                callTask();
            }else {
                CallUtils.callPhone(getContext(),callPhone);
            }
        }else {
            ToastUtils.show("暂无电话");
        }

    }


    @Override
    public void showError(String errMsg) {
        super.showError(errMsg);
        // Stops the spinner so a failed request does not leave it running.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Text view of the most recently created empty view; null until getEmptyDataView has run.
     */
    TextView tv_text;

    private View getEmptyDataView() {
        // The RecyclerView is passed for layout parameters only; attachToRoot is false because the
        // adapter places the view itself.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, mRecyclerView, false);
        tv_text = emptyView.findViewById(R.id.tv_text);
        // Tapping the empty view reloads from page 1.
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
                //点击重新加载
                refresh();
            }
        });
        return errorView;
    }


    /**
     * Page counter shared by refresh, loadMore, lazyLoad and getOrderProcessData; it changes only
     * through reset and nextPage.
     */
    class PageInfo {
        /**
         * 分页码，起始页码是 1
         */
        int page = 1;

        public int getPage() {
            return page;
        }

        /**
         * 跳到下一页
         */
        void nextPage() {
            page++;
        }

        /**
         * 重置分页码
         */
        void reset() {
            page = 1;
        }

        /**
         * @return 当前是不是第一页
         */
        boolean isFirstPage() {
            return page == 1;
        }
    }

}
