/*
 * Runs two requests for a BinkCardDrawingPasswordView. One sends a customer id, a bank-card id and
 * an amount; the other checks a user's password. Each pairs an ApiRetrofit call with a
 * BaseObserver registered through addDisposable and forwards the BaseModel reply to its own view
 * method. Their failures go to different view methods: the first to onError, the second to
 * showError.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.BinkCardDrawingPasswordView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class BinkCardDrawingPasswordPresenter extends BasePresenter<BinkCardDrawingPasswordView> {

    public BinkCardDrawingPasswordPresenter(BinkCardDrawingPasswordView view){
        super(view);
    }

    /**
     * The three strings are passed as separate arguments in the order given; amt stays a string,
     * so its number format is up to the caller.
     */
    public void getBinkCardDrawingPassword(String custInfoId, String custBankId, String amt){
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService()
                        .getBinkCardDrawingPassword(custInfoId,custBankId,amt),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.getBinkCardDrawingPasswordView(o);
                    }

                    // Failures of this request reach the view's onError rather than showError.
                    @Override
                    public void onError(String msg) {
                        if( baseView != null ) {
                            baseView.onError( msg );
                        }
                    }
                }

        );
    }

    /**
     * Builds the request map with exactly the keys user_id and password from the arguments; a null
     * argument is stored as a null value, since HashMap allows it.
     */
    public void getCheckPassword(String user_id, String password){
        HashMap<String, String> params = new HashMap<>();
        params.put( "user_id", user_id );
        params.put( "password", password );
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService()
                        .getCheckPassword(params),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.getCheckPasswordView(o);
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
