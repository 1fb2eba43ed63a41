/*
 * Submits bank-account binding details for a BindBankInfoView. toBindBankInfo sends the caller's
 * params through the getBindBankInfo request and passes the reply to onBindBankInfo. Errors reach
 * showError only while the view is set.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.BindBankInfoView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class BindBankInfoPresenter extends BasePresenter<BindBankInfoView> {

    public BindBankInfoPresenter(BindBankInfoView view){
        super(view);
    }

    /**
     * The caller's map is the whole set of request parameters; this presenter adds no fields.
     */
    public void toBindBankInfo(HashMap<String, String> params){
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().getBindBankInfo(params),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.onBindBankInfo( o );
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
