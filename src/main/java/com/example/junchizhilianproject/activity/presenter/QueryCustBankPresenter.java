/*
 * Backs the bank screen for QueryCustBankView with three pass-through calls: getQueryCustBank,
 * getSmsCode and toBindBankInfo. Each sends the caller's map unchanged to its endpoint at the same
 * fixed base and hands the BaseModel to the matching view method. Failures are sent to showError
 * only while baseView is set.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.QueryCustBankView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class QueryCustBankPresenter extends BasePresenter<QueryCustBankView> {
   public QueryCustBankPresenter(QueryCustBankView baseView) {
      super(baseView);
   }
   /**
    * The map keys are chosen by the screen, and the reply is delivered to getQueryCustBank.
    */
   public void getQueryCustBank(HashMap<String,String> map){
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .getQueryCustBank(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    QueryCustBankPresenter.this.baseView.getQueryCustBank(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (QueryCustBankPresenter.this.baseView!=null){
                       QueryCustBankPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
   //获取验证码
   public void getSmsCode(HashMap<String,String> map){
      // This is the same getSmsCode endpoint that LoginPresenter and PhoneNumberUpdatePresenter
      // use; only the receiving view differs.
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
              .getSmsCode(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    QueryCustBankPresenter.this.baseView.getSmsCode(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (QueryCustBankPresenter.this.baseView!=null){
                       QueryCustBankPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
   //绑定银行信息
   public void toBindBankInfo(HashMap<String,String> map){
      // The presenter does not check that getSmsCode ran first or that the map holds a code. The
      // getBindBankInfo reply comes back through onBindBankInfo.
      addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
              .getApiService()
              .getBindBankInfo(map),
              new BaseObserver(baseView) {
                 @Override
                 public void onSuccess(BaseModel baseModel) {
                    QueryCustBankPresenter.this.baseView.onBindBankInfo(baseModel);
                 }

                 @Override
                 public void onError(String msg) {
                    if (QueryCustBankPresenter.this.baseView!=null){
                       QueryCustBankPresenter.this.baseView.showError(msg);
                    }
                 }
              });
   }
}
