/*
 * Loads one page of history orders for NearlyNinetyDaysOrderView. It builds the query from the
 * paging arguments plus the stored user's partType and a fixed isNinety value, sends it to
 * getHistoryOrderTrimester, and forwards the BaseModel to getNearlyNinetyDaysOrderData. Failures
 * reach showError only while baseView is set.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.NearlyNinetyDaysOrderView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class NearlyNinetyDaysOrderPresenter extends BasePresenter<NearlyNinetyDaysOrderView> {
   public NearlyNinetyDaysOrderPresenter(NearlyNinetyDaysOrderView baseView) {
      super(baseView);
   }

   public void getNearlyNinetyDaysOrderApi(String userId, String pageNum, String pageSize) {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("userId", userId);
      map.put("pageNum", pageNum);
      map.put("pageSize", pageSize);
      // partType is read from App.getUserInfo() at call time rather than passed in. The user info
      // must therefore already be stored before this runs, since the chain is dereferenced without
      // checks.
      map.put("partType", App.getUserInfo().getUser().getPartType());
      // isNinety is always sent as the string "1" by this presenter. The caller cannot change it.
      map.put("isNinety", "1");
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .getHistoryOrderTrimester(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    NearlyNinetyDaysOrderPresenter.this.baseView.getNearlyNinetyDaysOrderData(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (NearlyNinetyDaysOrderPresenter.this.baseView!=null){
                       NearlyNinetyDaysOrderPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
}
