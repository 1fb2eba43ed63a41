/*
 * Presenter that loads a user's wallet information for a WalletView. getUserWalletInfo passes the
 * user id to getUserWalletInfo on the ApiService through addDisposable. It then forwards the
 * BaseModel to the view's method of the same name, or the error text to showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.WalletView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import io.reactivex.Observable;

public class UserWalletInfoPresenter extends BasePresenter<WalletView> {
    public UserWalletInfoPresenter(WalletView baseView) {
        super(baseView);
    }
    /**
     * Unlike the other presenters, this method builds no map and passes user_id directly as the
     * request's single argument.
     */
    public void getUserWalletInfo(String user_id){
        Observable<? extends BaseModel> observable=ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().getUserWalletInfo(user_id);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getUserWalletInfo(o);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);

                }
            }
        });
    }
}
