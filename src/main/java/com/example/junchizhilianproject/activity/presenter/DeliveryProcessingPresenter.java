/*
 * Backs a DeliveryProcessingView with two requests: loading an order's details and updating its
 * status. getDeliveryProcessingInfo sends the caller's params through getOrderInfo, while arrival
 * builds its own map and sends it through updateOrderStatus. Replies go to
 * getDeliveryProcessingInfo or arrive on the view, and errors go to showError while the view is
 * set.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.DeliveryProcessingView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class DeliveryProcessingPresenter extends BasePresenter<DeliveryProcessingView> {

    public DeliveryProcessingPresenter(DeliveryProcessingView view){
        super(view);
    }

    /**
     * params is sent unchanged to getOrderInfo.
     */
    public void getDeliveryProcessingInfo(HashMap<String, String> params){
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().getOrderInfo(params),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.getDeliveryProcessingInfo(o);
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
     * The status is fixed here as "C2", so the caller supplies only order_info_id; setting any
     * other status needs a different map.
     */
    public void arrival(String order_info_id){
        HashMap<String, String> maps = new HashMap<>();
        maps.put( "order_info_id",order_info_id );
        maps.put( "status","C2" );
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().updateOrderStatus( maps ),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.arrive(o);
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
