/*
 * Presenter that submits a login-password change for an UpdateUserPasswordView. updateUserPassword
 * sends the caller's map unchanged to the ApiService call of the same name through addDisposable.
 * It then passes the BaseModel to the view's updateUserPassword, or the error text to showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.UpdateUserPasswordView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.Observable;

public class UpdateUserPasswordPresenter extends BasePresenter<UpdateUserPasswordView> {
    public UpdateUserPasswordPresenter(UpdateUserPasswordView baseView) {
        super(baseView);
    }
    /**
     * The caller builds the whole map, including any old and new password values; this method adds
     * no keys and performs no checks.
     */
    public void updateUserPassword(HashMap<String,String>hashMap){
        Observable<BaseModel> observable=ApiRetrofit.getBaseUrlInstance("http://203.0.113.1:8084/").getApiService().updateUserPassword(hashMap);
        addDisposable(observable, new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.updateUserPassword(o);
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
