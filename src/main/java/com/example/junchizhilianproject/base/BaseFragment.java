/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the layout, creates the presenter,
 * lets the subclass find views and start requests, then subscribes to RxBus, and onDestroy
 * releases these in turn. Unlike BaseActivity it does not join App's activity list and has no
 * title step. It starts activities and builds its dialog from the host activity saved in onAttach.
 */
package com.example.junchizhilianproject.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.junchizhilianproject.base.view.LoadingDialog;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.tools.RxBus;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.ViewUtils;

import io.reactivex.disposables.Disposable;

public abstract class BaseFragment<P extends BasePresenter> extends LazyLoadBaseFEIQIFragment implements View.OnClickListener, BaseView {

    protected Activity mActivity;
    protected P mPresenter;
    protected ViewUtils viewUtils;
    private Disposable rxBusDisposable;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the context is an Activity; any other Context throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(bindLayoutId(), container, false);
        viewUtils = new ViewUtils(root, this);
        // Made before initViewsAndValues and initParameters so both can use mPresenter.
        mPresenter = createPresenter();
        initViewsAndValues(savedInstanceState);
        initParameters();
        rxBusDisposable = RxBus.getInstance().toObservable(RxBusManageModel.class).subscribe(this::getRxBusModel);
        return root;
    }

    protected abstract P createPresenter();

    public abstract int bindLayoutId();

    public abstract void initViewsAndValues(Bundle savedInstanceState);

    public abstract void initParameters();

    public abstract void onClickable(View v);

    public abstract void intentCallback(int requestCode, int resultCode, IntentExtra data);

    public void releaseOnDestroy() {
    }

    public void getRxBusModel(RxBusManageModel model) {
    }

    @Override
    public void onClick(View v) {
        onClickable(v);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void startActivity(Class<?> cls, IntentExtra extra) {
        startActivity(new Intent(mActivity, cls).putExtra(IntentExtra.KEY, extra));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reuses BaseActivity's reader, so a null or foreign result still arrives as an empty
        // IntentExtra.
        intentCallback(requestCode, resultCode, BaseActivity.readExtra(data));
    }

    /**
     * Empty as in BaseActivity; the dialog only appears through showLoadingDialog.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built on the host activity because a dialog needs an activity window; mActivity is
            // only set after onAttach.
            loadingDialog = new LoadingDialog(mActivity);
        }
        loadingDialog.show();
    }

    @Override
    public void showError(String msg) {
        Tips.show(msg);
    }

    @Override
    public void onDestroy() {
        // Same release order as BaseActivity: dialog, subclass resources, presenter, then the bus
        // subscription, all before super.onDestroy.
        hideLoading();
        releaseOnDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        super.onDestroy();
    }
}
