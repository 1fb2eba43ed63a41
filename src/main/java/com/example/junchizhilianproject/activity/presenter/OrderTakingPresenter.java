/*
 * Handles the order-taking screen for OrderTakingView with one paged list query and four actions
 * on a single order or pool entry. getOrderTakingApi loads the list, while getRobApi and
 * getReplenishmentRobApi both call getRobData, one keyed by order_id and one by poolId.
 * getAcceptApi calls getAcceptData, and getRefuseApi sends a pool id and refusal type to
 * getRefuseData. Each request is built fresh from its arguments and sent to the API service at the
 * same fixed base. Its reply goes to a view callback, and failures reach showError only while
 * baseView is non-null.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.OrderTakingView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.utils.StringUtil;

import java.util.HashMap;

public class OrderTakingPresenter extends BasePresenter<OrderTakingView> {
   public OrderTakingPresenter(OrderTakingView baseView) {
      super(baseView);
   }


   public void getOrderTakingApi(String userId,String partType,String hwLibId,String pageNum,String pageSize) {
      HashMap<String, String> map = new HashMap<String, String>();
      // The map always gets userId, partType, pageNum and pageSize, so paging is decided entirely
      // by the caller's strings. hw_lib_id is added only when StringUtil.isNotEmpty returns true
      // for it.
      map.put("userId", userId);
      if (StringUtil.isNotEmpty(hwLibId)){
         map.put("hw_lib_id", hwLibId);
      }
      map.put("partType", partType);
      map.put("pageNum", pageNum);
      map.put("pageSize", pageSize);
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
              .getApiService()
              .getOrderTakingData(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    OrderTakingPresenter.this.baseView.getOrderTakingData(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (OrderTakingPresenter.this.baseView!=null){
                       OrderTakingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }

   public void getRobApi(String orderId) {
      HashMap<String, String> map = new HashMap<String, String>();
      // Grabbing a regular order sends only the "order_id" key.
      map.put("order_id", orderId);
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
              .getApiService()
              .getRobData(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    OrderTakingPresenter.this.baseView.getRobData(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (OrderTakingPresenter.this.baseView!=null){
                       OrderTakingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
   //补货单抢单
   public void getReplenishmentRobApi(String poolId) {
      HashMap<String, String> map = new HashMap<String, String>();
      // This uses the same getRobData endpoint and the same getRobData callback as getRobApi; only
      // the key differs ("poolId" instead of "order_id"). The view therefore cannot tell from the
      // callback which of the two calls produced the reply.
      map.put("poolId", poolId);
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
              .getApiService()
              .getRobData(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    OrderTakingPresenter.this.baseView.getRobData(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (OrderTakingPresenter.this.baseView!=null){
                       OrderTakingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
   public void getAcceptApi(String orderId) {
      HashMap<String, String> map = new HashMap<String, String>();
      // Accepting uses the "order_id" key, like getRobApi. ReceiptInfoPresenter.getAcceptApi
      // builds the same request but reports through a different view method.
      map.put("order_id", orderId);
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
              .getApiService()
              .getAcceptData(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    OrderTakingPresenter.this.baseView.getAcceptData(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (OrderTakingPresenter.this.baseView!=null){
                       OrderTakingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
   public void getRefuseApi(String busiTaskPoolId, String refuseType) {
      HashMap<String, String> map = new HashMap<String, String>();
      // A refusal is keyed by busiTaskPoolId rather than an order id. refuseType is passed through
      // as given, with no check here, and the reply goes to getRefuseData.
      map.put("busiTaskPoolId", busiTaskPoolId);
      map.put("refuseType", refuseType);
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
              .getApiService()
              .getRefuseData(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    OrderTakingPresenter.this.baseView.getRefuseData(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (OrderTakingPresenter.this.baseView!=null){
                       OrderTakingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
}
