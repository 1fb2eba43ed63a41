/*
 * Presenter for a ReplenishmentProcessingView that loads an order's details and submits the
 * finished replenishment together with uploaded files. Both calls go through addDisposable with a
 * BaseObserver. Its onSuccess forwards the BaseModel to a view method, and its onError routes the
 * message to showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.ReplenishmentProcessingView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.viewutils.RetrofitUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReplenishmentProcessingPresenter extends BasePresenter<ReplenishmentProcessingView> {
    public ReplenishmentProcessingPresenter(ReplenishmentProcessingView baseView) {
        super(baseView);
    }
    /**
     * Uses the same getReplenishmentOrderInfo request as the other order presenters, but returns
     * the result through getReplenishmentProcessingInfo.
     */
    public void getOrderInfo(HashMap<String, String>map) {
        Observable<? extends BaseModel> observable= ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().getReplenishmentOrderInfo(map);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getReplenishmentProcessingInfo(o);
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
     * Sends a multipart request in which the order id becomes a text part and filesParts are
     * passed through as given, so the caller must build each MultipartBody.Part.
     */
    public void submit(String order_info_id,  List<MultipartBody.Part> filesParts){
        HashMap<String, RequestBody> maps = new HashMap<>();
        // replenishmentFinish takes a map of RequestBody values, so the plain string is converted
        // with RetrofitUtil.convertToRequestBody and stored under the key order_info_id.
        maps.put("order_info_id", RetrofitUtil.convertToRequestBody(order_info_id));
        Observable<? extends BaseModel> observable = ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().replenishmentFinish(maps,filesParts);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.submit(o);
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
