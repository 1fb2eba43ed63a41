/*
 * Serves a CheckVersionView with two independent requests: a version check with no arguments and a
 * login with a username and password. Each pairs an ApiRetrofit call with a BaseObserver handed to
 * addDisposable. Each sends the BaseModel reply to its own view callback, CheckVersionSuccess or
 * onLoginSuccess. No call order is enforced, and a failure in either goes to showError while the
 * view is set.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.CheckVersionView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class CheckVersionPresenter extends BasePresenter<CheckVersionView> {

    public CheckVersionPresenter(CheckVersionView view){
        super(view);
    }


    /**
     * The request carries no parameters; the reply is passed whole to CheckVersionSuccess.
     */
    public void getVersionApi(){
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().getVersion(),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.CheckVersionSuccess(o);
                    }

                    @Override
                    public void onError(String msg) {
                        if( baseView != null ) {
                            baseView.showError( msg );
                        }
                    }
                }

        );
    }

    /**
     * The map holds exactly the keys username and password, taken from the arguments without
     * checks.
     */
    public void toLoginApi(String username, String password){
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().phoneLogin(params),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.onLoginSuccess(o);
                    }

                    @Override
                    public void onError(String msg) {
                        if( baseView != null ) {
                            baseView.showError( msg );
                        }
                    }
                }

        );
    }
}
