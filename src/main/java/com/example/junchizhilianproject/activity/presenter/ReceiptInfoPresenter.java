/*
 * Serves the receipt screen via ReceiptView. getReceiptInfo fetches order details through the
 * shared getOrderInfo endpoint with a caller-built map, and getAcceptApi accepts one order by
 * "order_id" through getAcceptData. Replies go to getReceiptInfo and accept, and errors go to
 * showError only while baseView is non-null.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.ReceiptView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class ReceiptInfoPresenter extends BasePresenter<ReceiptView> {
   public ReceiptInfoPresenter(ReceiptView baseView) {
      super(baseView);
   }

   public void getReceiptInfo(HashMap<String, String> map) {
      // The endpoint here is getOrderInfo, the same one the order detail and processing screens
      // call. The map keys from the screen decide which order is returned.
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .getOrderInfo(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    ReceiptInfoPresenter.this.baseView.getReceiptInfo(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (ReceiptInfoPresenter.this.baseView!=null){
                       ReceiptInfoPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }

   public void getAcceptApi(String orderId) {
      // This builds the same one-key request as OrderTakingPresenter.getAcceptApi. The reply is
      // delivered to accept instead of getAcceptData.
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("order_id", orderId);
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .getAcceptData(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    ReceiptInfoPresenter.this.baseView.accept(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (ReceiptInfoPresenter.this.baseView!=null){
                       ReceiptInfoPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }


}
