/*
 * Requests an SMS code for the phone-number change screen. getSmsCode sends the caller's map
 * unchanged to the shared getSmsCode endpoint and forwards the BaseModel to
 * PhoneNumberUpdateView.getSmsCode. Failures are reported through showError only while baseView is
 * non-null.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.PhoneNumberUpdateView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class PhoneNumberUpdatePresenter extends BasePresenter<PhoneNumberUpdateView> {
    public PhoneNumberUpdatePresenter(PhoneNumberUpdateView baseView) {
        super(baseView);
    }

    //获取验证码
    public void getSmsCode(HashMap<String, String> map) {
        // Each call sends a new request, and this presenter keeps no count or timer of earlier
        // ones. The request's observer is handed to addDisposable.
        addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
                .getApiService()
                .getSmsCode(map),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        PhoneNumberUpdatePresenter.this.baseView.getSmsCode(baseModel);
                    }

                    @Override
                    public void onError(String msg) {
                        if (PhoneNumberUpdatePresenter.this.baseView!=null){
                            PhoneNumberUpdatePresenter.this.baseView.showError(msg);
                        }
                    }
                });
    }
}
