/*
 * Requests car information for a CarView and returns the reply through getCarInfo, with errors
 * going to showError while the view is set. The call itself is the API service's getBudgetDetails
 * request, the same one BudgetDetailsPresenter uses.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.CarView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class CarInfoPresenter extends BasePresenter<CarView> {

    public CarInfoPresenter(CarView view){
        super(view);
    }

    /**
     * Because the request is shared with the budget screen, what comes back depends only on the
     * fields in map.
     */
    public void getCarInfo(HashMap<String,String> map){
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().getBudgetDetails( map ),
                new BaseObserver( baseView ) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.getCarInfo(o);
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
