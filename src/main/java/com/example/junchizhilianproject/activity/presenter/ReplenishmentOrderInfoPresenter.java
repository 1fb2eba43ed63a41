/*
 * Presenter that fetches one replenishment order's details for a ReplenishmentOrderInfoView.
 * getOrderInfo sends the caller's map to getReplenishmentOrderInfo and registers the request
 * through addDisposable. It then delivers the BaseModel to the view's getOrderInfo, or the error
 * text to showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.ReplenishmentOrderInfoView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;

public class ReplenishmentOrderInfoPresenter extends BasePresenter<ReplenishmentOrderInfoView> {
    public ReplenishmentOrderInfoPresenter(ReplenishmentOrderInfoView baseView) {
        super(baseView);
    }
    public void getOrderInfo(HashMap<String, String>map) {
        Observable<? extends BaseModel> observable= ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().getReplenishmentOrderInfo(map);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getOrderInfo(o);
            }

            @Override
            public void onError(String msg) {
                // The view is null-checked here before showError is called, while onSuccess calls
                // the view directly.
                if (baseView != null) {
                    baseView.showError(msg);

                }
            }
        });
    }
}
