/*
 * Loads the drawing records of one user for a DrawingRecordView. getDrawingRecord passes userId
 * straight to the request and forwards the BaseModel reply to getDrawingRecordView. Errors reach
 * showError while the view is set.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.DrawingRecordView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

public class DrawingRecordPresenter extends BasePresenter<DrawingRecordView> {

    public DrawingRecordPresenter(DrawingRecordView view){
        super(view);
    }

    /**
     * userId is the only argument and is passed as given; no parameter map is built.
     */
    public void getDrawingRecord(String userId){
        addDisposable(
                ApiRetrofit.getBaseUrlInstance( "http://203.0.113.10:8084/" ).getApiService().getDrawingRecord( userId ),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel o) {
                        baseView.getDrawingRecordView(o);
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
