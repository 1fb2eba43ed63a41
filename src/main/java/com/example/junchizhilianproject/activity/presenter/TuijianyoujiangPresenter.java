/*
 * Presenter that requests an invitation code for a TuijianyoujiangView. getInvitationCode sends
 * the caller's map unchanged to the ApiService call of the same name through addDisposable. It
 * then passes the BaseModel to the view's getInvitationCode, or the error text to showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.TuijianyoujiangView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;

public class TuijianyoujiangPresenter extends BasePresenter<TuijianyoujiangView> {
    public TuijianyoujiangPresenter(TuijianyoujiangView baseView) {
        super(baseView);
    }
    /**
     * All request keys come from the caller's map, because nothing is added or checked here.
     */
    public void getInvitationCode(HashMap<String,String>hashMap){
        Observable<BaseModel> observable=ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().getInvitationCode(hashMap);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getInvitationCode(o);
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
