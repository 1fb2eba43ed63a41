/*
 * Presenter that submits a transaction-password change for a TradePasswordView.
 * updateTransactionPassword sends the caller's map unchanged to the ApiService call of the same
 * name through addDisposable. It then passes the BaseModel to the view's
 * updateTransactionPassword, or the error text to showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.TradePasswordView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;

public class TradePasswordPresenter extends BasePresenter<TradePasswordView> {
    public TradePasswordPresenter(TradePasswordView baseView) {
        super(baseView);
    }
    /**
     * The map is passed through exactly as the caller built it; this class adds no keys and checks
     * no values.
     */
    public void updateTransactionPassword(HashMap<String,String>hashMap){
        Observable<BaseModel> observable=ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().updateTransactionPassword(hashMap);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.updateTransactionPassword(o);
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
