/*
 * Backs the install screen through InstallProcessingView with three calls that share one pattern.
 * Each builds a parameter map, calls the API service at a fixed base and forwards the BaseModel to
 * a view callback, while failures go to showError when the view is still set.
 * getInstallProcessingInfo fetches order details with a caller-built map, and uploadPhone posts
 * the order id plus images to installFinish. arrival posts a caller-chosen status to
 * updateOrderStatus. Each subscription is handed to addDisposable.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.InstallProcessingView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.viewutils.RetrofitUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InstallProcessingPresenter extends BasePresenter<InstallProcessingView> {
   public InstallProcessingPresenter(InstallProcessingView baseView) {
      super(baseView);
   }

   //获取送装中的订单信息
   public void getInstallProcessingInfo(HashMap<String, String> map) {
      // This is the same getOrderInfo call as on the goods screen, and only the view callback
      // differs. Both screens therefore receive the reply of the same endpoint.
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .getOrderInfo(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    InstallProcessingPresenter.this.baseView.getInstallProcessing(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (InstallProcessingPresenter.this.baseView!=null){
                       InstallProcessingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }

   /**
    * 上传图片
    * @param imgs
    */
   public void uploadPhone(String order_info_id, List<MultipartBody.Part> imgs) {
      // uploadPhone submits through installFinish. The order id is its only text part and is
      // wrapped as a RequestBody so it can sit beside the image parts; the reply goes to the
      // view's uploadPhone.
      HashMap<String, RequestBody> map = new HashMap<>();
      map.put("order_info_id", RetrofitUtil.convertToRequestBody(order_info_id));
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .installFinish(map,imgs),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    InstallProcessingPresenter.this.baseView.uploadPhone(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (InstallProcessingPresenter.this.baseView!=null){
                       InstallProcessingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
   /**
    * 更改为送装
    * @param status
    */
   public void arrival(String order_info_id, String status) {
      // The status comes from the caller, so one method can move the order to whatever status the
      // screen passes. The reply is delivered to arrive.
      HashMap<String, String> map = new HashMap<>();
      map.put("order_info_id", order_info_id);
      map.put("status", status);
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .updateOrderStatus(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    InstallProcessingPresenter.this.baseView.arrive(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (InstallProcessingPresenter.this.baseView!=null){
                       InstallProcessingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }

}
