/*
 * Presenter for a SheZhiView that changes the user's mobile number and requests SMS codes. Each
 * method sends a string map to its ApiService call through addDisposable. It then passes the
 * BaseModel to the view method of the same name, or the error text to showError. The two methods
 * share no state here, so any order between requesting a code and submitting it is left to the
 * view.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.SheZhiView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;

public class SheZhiPresenter extends BasePresenter<SheZhiView> {
    public SheZhiPresenter(SheZhiView baseView) {
        super(baseView);
    }
    /**
     * Builds the four-entry map itself from user_id, both numbers and the SMS code. No value is
     * checked, so empty strings are sent as they are.
     */
    public void updateUserMobile(String user_id,String oldMobile,String newMobile,String smsCode){
        HashMap<String,String>map=new HashMap<>();
        map.put("user_id",user_id);
        map.put("oldMobile",oldMobile);
        map.put("newMobile",newMobile);
        map.put("smsCode",smsCode);
        Observable<BaseModel> observable=ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().updateUserMobile(map);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.updateUserMobile(o);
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
     * Unlike updateUserMobile, this method takes the whole map from the caller, so its keys are
     * decided outside this class.
     */
    public void getSmsCode(HashMap<String, String>map) {
        Observable<BaseModel> observable= ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().getSmsCode(map);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.getSmsCode(o);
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
