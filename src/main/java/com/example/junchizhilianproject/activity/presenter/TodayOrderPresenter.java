/*
 * Presenter that loads a page of orders for a TodayOrderView through getTodayOrderData.
 * getTodayOrderApi combines its paging arguments with the logged-in user's part type, which it
 * reads from App. It hands the reply to the view's getTodayOrderData, or the error text to
 * showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.TodayOrderView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;

public class TodayOrderPresenter extends BasePresenter<TodayOrderView> {
    public TodayOrderPresenter(TodayOrderView baseView) {
        super(baseView);
    }
    public void getTodayOrderApi(String userId,String pageNum,String pageSize){
        HashMap<String,String>map=new HashMap<>();
        map.put("userId",userId);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        // App.getUserInfo().getUser() is read on each call, so user info must already be loaded; a
        // null at either step throws before any request is built. isNinety is fixed to "0" for
        // every request.
        map.put("partType", App.getUserInfo().getUser().getPartType());
        map.put("isNinety","0");
        Observable<? extends BaseModel> observable=ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().getTodayOrderData(map);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getTodayOrderData(o);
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
