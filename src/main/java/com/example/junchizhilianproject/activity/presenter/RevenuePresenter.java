/*
 * Presenter that requests one page of revenue records for a RevenueView and returns the reply to
 * it. getRevenueInfo packs its three arguments into a string map and sends it as getRevenueInfo.
 * It then routes the BaseModel to the view's getRevenueInfo, or the error text to showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.RevenueView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;

public class RevenuePresenter extends BasePresenter<RevenueView> {
    public RevenuePresenter(RevenueView baseView) {
        super(baseView);
    }
    public void getRevenueInfo(String custInoId,String pageNum,String pageSize){
        // Each argument goes into the map as given, with no parsing or range check, so paging
        // values such as pageNum "1" and pageSize "10" reach the server as text.
        HashMap<String,String>map=new HashMap<>();
        map.put("custInoId",custInoId);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        Observable<? extends BaseModel> observable=ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().getRevenueInfo(map);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getRevenueInfo(o);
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
