/*
 * Drives the goods pick-up screen through its GoodsView. Each public method builds a parameter map
 * and sends it through the API service from ApiRetrofit at one fixed base, then routes the
 * BaseModel reply to a matching view callback. getInstallProcessingInfo loads the order,
 * pickFinish submits the pick-up form with images as a multipart request, and arrival updates the
 * order status. Each request's observer is handed to addDisposable from BasePresenter, and
 * failures reach showError only while baseView is non-null.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.GoodsView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.viewutils.RetrofitUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GoodsProcessingPresenter extends BasePresenter<GoodsView> {
   public GoodsProcessingPresenter(GoodsView baseView) {
      super(baseView);
   }
   //获取提货中的订单信息
   public void getInstallProcessingInfo(HashMap<String, String> map) {
      // The caller builds the whole query map, so its keys decide which order is fetched. The same
      // getOrderInfo endpoint backs the detail loads of the other screens; here the reply goes to
      // getGoodsProcessing.
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .getOrderInfo(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    GoodsProcessingPresenter.this.baseView.getGoodsProcessing(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (GoodsProcessingPresenter.this.baseView!=null){
                       GoodsProcessingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }

   /**
    * 完成提货
    */
   public void pickFinish(String order_info_id, String oddNumbers, List<MultipartBody.Part> imgs) {
      // Each text field is wrapped as a RequestBody so it can travel in the same multipart request
      // as the image parts in imgs. The map keys become the part names.
      HashMap<String, RequestBody> map = new HashMap<>();
      map.put("order_info_id", RetrofitUtil.convertToRequestBody(order_info_id));
      map.put("oddNumbers", RetrofitUtil.convertToRequestBody(oddNumbers));
      // The images are passed on as given, so an empty list sends only the order_info_id and
      // oddNumbers parts. The reply goes to pickFinish.
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .pickFinish(map,imgs),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    GoodsProcessingPresenter.this.baseView.pickFinish(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (GoodsProcessingPresenter.this.baseView!=null){
                       GoodsProcessingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
   /**
    * 到货完成
    */
   public void arrival(String order_info_id) {
      // This method always sends the fixed status value "C2" for the given order, so the caller
      // cannot choose the status here. InstallProcessingPresenter.arrival takes the status as an
      // argument instead.
      HashMap<String, String> map = new HashMap<>();
      map.put("order_info_id", order_info_id);
      map.put("status", "C2");
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .updateOrderStatus(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    GoodsProcessingPresenter.this.baseView.arrive(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (GoodsProcessingPresenter.this.baseView!=null){
                       GoodsProcessingPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
}
