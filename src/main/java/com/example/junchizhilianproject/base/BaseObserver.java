/*
 * Presenters subscribe it through BasePresenter.addDisposable, which delivers on the main thread,
 * so onSuccess and onError(String) run there.
 */
package com.example.junchizhilianproject.base;

import io.reactivex.observers.DisposableObserver;

/**
 * 返回都交给 onSuccess，由页面自己判断 isStatus()；银行卡校验为无效卡号（validated=false）时
 * 与网络、解析错误一样交给 onError(String)
 */
public abstract class BaseObserver extends DisposableObserver<BaseModel> {

    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    /**
     * Calls showLoading on subscribe; BaseActivity and BaseFragment leave it empty.
     */
    @Override
    protected void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(BaseModel o) {
        if (Boolean.FALSE.equals(o.getValidated())) {
            // No hideLoading here, but onComplete still follows for the same reply and hides it.
            onError(o.getMsg());
        } else {
            onSuccess(o);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideLoading();
        }
        // Uses toString when the exception has no message, so the String handler never gets null.
        onError(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(BaseModel o);

    public abstract void onError(String msg);
}
