/*
 * Base for screens. onCreate runs a fixed sequence: inflate the layout, register in App's activity
 * list, read the IntentExtra, create the presenter, find views, set the title for toolbar
 * subclasses, start requests, then subscribe to RxBus. onDestroy dismisses the dialog, lets the
 * subclass release its resources, detaches the presenter, disposes the subscription and
 * unregisters. Clicks and activity results reach abstract hooks, with results already unpacked to
 * an IntentExtra.
 */
package com.example.junchizhilianproject.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.junchizhilianproject.base.view.LoadingDialog;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.tools.RxBus;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.ViewUtils;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener, BaseView {

    protected Context mContext;
    protected P mPresenter;
    protected ViewUtils viewUtils;
    protected IntentExtra intentExtra;
    private Disposable rxBusDisposable;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayoutId());
        mContext = this;
        viewUtils = new ViewUtils(this, this);
        App.getActivityList().add(this);
        // Read before createPresenter and initViewsAndValues so both can use intentExtra, which is
        // never null.
        intentExtra = readExtra(getIntent());
        mPresenter = createPresenter();
        initViewsAndValues(savedInstanceState);
        // Runs after views are found and before initParameters, so titles can use views and values
        // read from the extra.
        if (this instanceof BaseToolBarActivity) {
            ((BaseToolBarActivity) this).initTitle();
        }
        initParameters();
        setStatusBar();
        // Subscribed after setup and disposed in onDestroy, so the bus does not keep calling a
        // destroyed activity.
        rxBusDisposable = RxBus.getInstance().toObservable(RxBusManageModel.class).subscribe(this::getRxBusModel);
    }

    /**
     * A null intent, a missing extra or another type under KEY all give a fresh empty IntentExtra.
     * Package-private so BaseFragment can reuse it.
     */
    static IntentExtra readExtra(Intent intent) {
        Object extra = intent == null ? null : intent.getSerializableExtra(IntentExtra.KEY);
        return extra instanceof IntentExtra ? (IntentExtra) extra : new IntentExtra();
    }

    protected abstract P createPresenter();

    public abstract int bindLayoutId();

    public abstract void initViewsAndValues(Bundle savedInstanceState);

    public abstract void initParameters();

    public abstract void onClickable(View v);

    public abstract void intentCallback(int requestCode, int resultCode, IntentExtra data);

    public abstract void doEmptyCheck(Object... params);

    protected int getFragmentContentId() {
        return 0;
    }

    public void releaseOnDestroy() {
    }

    protected void setStatusBar() {
    }

    public void getRxBusModel(RxBusManageModel model) {
    }

    @Override
    public void onClick(View v) {
        onClickable(v);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, IntentExtra extra) {
        startActivity(new Intent(this, cls).putExtra(IntentExtra.KEY, extra));
    }

    public void showToast(String msg) {
        Tips.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as a cancelled result, still yields an empty IntentExtra, so
        // intentCallback always gets a non-null value.
        intentCallback(requestCode, resultCode, readExtra(data));
    }

    /**
     * Empty, so BaseObserver's onStart shows nothing; a screen wanting the dialog calls
     * showLoadingDialog, and the observer's hideLoading later dismisses it.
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
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void showError(String msg) {
        Tips.show(msg);
    }

    @Override
    protected void onDestroy() {
        // Dismissed first, since a dialog still showing after the activity is destroyed leaks its
        // window.
        hideLoading();
        releaseOnDestroy();
        // detachView also disposes the presenter's pending requests, so no reply reaches this
        // destroyed screen.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        App.getActivityList().remove(this);
        super.onDestroy();
    }
}
