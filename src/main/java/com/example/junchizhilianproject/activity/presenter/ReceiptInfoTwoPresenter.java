/*
 * Presenter for a ReceiptTwoView that sends two service requests and hands each reply back to the
 * view. Each method builds an Observable from the ApiService returned by
 * ApiRetrofit.getBaseUrlInstance and passes it, with a BaseObserver, to addDisposable. onSuccess
 * forwards the BaseModel to a view method, and onError passes the message to showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.ReceiptTwoView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;

public class ReceiptInfoTwoPresenter extends BasePresenter<ReceiptTwoView> {
    public ReceiptInfoTwoPresenter(ReceiptTwoView baseView) {
        super(baseView);
    }
    /**
     * Sends the caller's map unchanged to the same getReplenishmentOrderInfo request that the
     * order presenters use, so the caller decides which keys it holds.
     */
    public void getReceiptInfo(HashMap<String,String>map){
        Observable<? extends BaseModel> observable=ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().getReplenishmentOrderInfo(map);
        addDisposable(observable,new BaseObserver(baseView){

            @Override
            public void onSuccess(BaseModel o) {
                baseView.getReceiptInfo(o);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);

                }
            }
        });
    }
    /**
     * Wraps the single id in a one-entry map under the key "id" and sends it as
     * getAcceptReplenishmentData. The reply reaches the view through accept.
     */
    public void getAcceptApi(String id){
        HashMap<String,String>map=new HashMap<>();
        map.put("id",id);
        Observable<BaseModel> observable=ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().getAcceptReplenishmentData(map);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.accept(o);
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
