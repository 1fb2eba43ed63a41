/*
 * Sends bank-card requests for a BankCardView and hands each reply back to it: a card-number
 * lookup, the bank list, and unbinding a card. Every method builds its call with ApiRetrofit,
 * pairs it with a BaseObserver, and passes both to addDisposable from BasePresenter. On success
 * the BaseModel goes to the matching view method; on error the message goes to showError, but only
 * while the view is set. The card lookup uses a separate external host, while the other two use
 * the app's own server.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.BankCardView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class BankCardPresenter extends BasePresenter<BankCardView> {

    public BankCardPresenter(BankCardView view){
        super(view);
    }

    /**
     * cardNo and cardBin are passed unchanged as the two arguments of the lookup request; nothing
     * here checks them.
     */
    public void getBankCardInformation(String cardNo, String cardBin){
        addDisposable(
                ApiRetrofit.getBaseUrlInstance("https://ccdcapi.alipay.com/").getApiService()
                        .getBankCardInformation(cardNo, cardBin),
                new BaseObserver(baseView) {
                    // The raw BaseModel is passed on whole; reading its fields is left to the
                    // view.
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.getBankCardInformation(o);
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
     * params is sent as given, so the caller builds every query field.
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

    /**
     * Uses the same server and error path as getBankList; only the request and the view callback
     * differ.
     */
    public void unBindBankCard(HashMap<String, String> params){
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().unBindBankCard(params),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.unBindBankCard( o );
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
