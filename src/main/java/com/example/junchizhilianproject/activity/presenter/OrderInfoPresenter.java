/*
 * Serves the order detail screen through OrderInfoView with two independent calls. getOrderInfo
 * sends a caller-built map to the getOrderInfo endpoint, and queryOrderTaskStatus wraps a single
 * order id and asks for that order's sub-task status. Each reply goes to the view method of the
 * same name, and failures go to showError while baseView is non-null.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.OrderInfoView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class OrderInfoPresenter extends BasePresenter<OrderInfoView> {
   public OrderInfoPresenter(OrderInfoView baseView) {
      super(baseView);
   }

   public void getOrderInfo(HashMap<String, String> map) {
      // The map is passed through unchanged, so the keys chosen by the screen decide which order
      // is returned.
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
              .getApiService()
              .getOrderInfo(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    OrderInfoPresenter.this.baseView.getOrderInfo(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (OrderInfoPresenter.this.baseView != null) {
                       OrderInfoPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }

   //查询订单子任务状态
   public void queryOrderTaskStatus(String orderId) {
      // The order id goes under the key "orderId", while other requests in these presenters use
      // "order_id" or "order_info_id". A map built for one call therefore cannot be reused for
      // another without renaming the key.
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("orderId", orderId);
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
              .getApiService()
              .queryOrderTaskStatus(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    OrderInfoPresenter.this.baseView.queryOrderTaskStatus(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (OrderInfoPresenter.this.baseView != null) {
                       OrderInfoPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }

}
