/*
 * Loads the bank list for a BinkCardDrawingView. getBankList sends the caller's params and passes
 * the BaseModel reply to the view's getBankList. It makes the same request as
 * BankCardPresenter.getBankList but reports to this view type. Errors go to showError only while
 * the view is set.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.BinkCardDrawingView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class BinkCardDrawingPresenter extends BasePresenter<BinkCardDrawingView> {

    public BinkCardDrawingPresenter(BinkCardDrawingView view){
        super(view);
    }

    /**
     * The map is sent unchanged; every query field comes from the caller.
     */
    public void getBankList(HashMap<String, String> params){
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().getBankList(params),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.getBankList( o );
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
