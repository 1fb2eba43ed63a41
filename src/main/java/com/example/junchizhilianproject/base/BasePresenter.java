package com.example.junchizhilianproject.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {

    protected V baseView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    @SuppressWarnings("unchecked")
    protected void addDisposable(Observable<?> observable, BaseObserver observer) {
        compositeDisposable.add(((Observable<BaseModel>) observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Drops the replies of the requests still under way, so that a list refreshed from page 1
     * gets no late reply for a later page.
     */
    public void cancelRequests() {
        compositeDisposable.clear();
    }

    public void detachView() {
        baseView = null;
        compositeDisposable.dispose();
    }
}
