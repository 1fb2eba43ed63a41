/*
 * Sends the exit request for an ExitView and passes the BaseModel reply to the view's exit method.
 * Errors go to showError while the view is set.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.ExitView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class ExitPresenter extends BasePresenter<ExitView> {

    public ExitPresenter(ExitView view){
        super(view);
    }

    public void exit(){
        // The map is created empty and stays empty, so the exit request carries no parameters from
        // this side.
        HashMap<String, String> params = new HashMap<>();
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().exit(params),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.exit(o);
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
