/*
 * Runs the login screen's server calls for LoginView: password login, requesting an SMS code,
 * SMS-code login, wxLogin and wxBind. toLoginApi builds its own map from username and password,
 * while the other four send a caller-prepared map unchanged. Each call goes to the API service at
 * the same fixed base and forwards the BaseModel to the view method of the same purpose. Failures
 * reach showError only while baseView is non-null. Nothing here ties calls together, so requesting
 * a code before smsCodeLogin is left to the screen.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.LoginView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    public void toLoginApi(String username, String password) {
        // The keys "username" and "password" name the fields sent to phoneLogin. Both values go
        // into the map exactly as passed, with no trimming or hashing here. The reply is delivered
        // to onLoginSuccess.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", username);
        map.put("password", password);
        addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
                .getApiService()
                .phoneLogin(map),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        LoginPresenter.this.baseView.onLoginSuccess(baseModel);
                    }

                    @Override
                    public void onError(String msg) {
                        if (LoginPresenter.this.baseView!=null){
                            LoginPresenter.this.baseView.showError(msg);
                        }
                    }
                });
    }

    //获取验证码
    public void getSmsCode(HashMap<String, String> map) {
        // The caller decides the map's keys, so the same getSmsCode endpoint serves this screen as
        // well as the phone-number and bank screens. Only the receiving view differs.
        addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
                .getApiService()
                .getSmsCode(map),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        LoginPresenter.this.baseView.getSmsCode(baseModel);
                    }

                    @Override
                    public void onError(String msg) {
                        if (LoginPresenter.this.baseView!=null){
                            LoginPresenter.this.baseView.showError(msg);
                        }
                    }
                });
    }

    //验证码登录
    public void smsCodeLogin(HashMap<String, String> map) {
        // The map is sent unchanged. This presenter keeps no record of an earlier getSmsCode call,
        // so pairing the code with its phone number is up to the caller. The reply goes to
        // smsCodeLogin.
        addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
                .getApiService()
                .smsCodeLogin(map),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        LoginPresenter.this.baseView.smsCodeLogin(baseModel);
                    }

                    @Override
                    public void onError(String msg) {
                        if (LoginPresenter.this.baseView!=null){
                            LoginPresenter.this.baseView.showError(msg);
                        }
                    }
                });
    }

    //微信登录
    public void wxLogin(HashMap<String,String> map){
        // The map is passed straight to the wxLogin endpoint, and the result comes back through
        // the view's wxLogin.
        addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
                .getApiService()
                .wxLogin(map),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        LoginPresenter.this.baseView.wxLogin(baseModel);
                    }

                    @Override
                    public void onError(String msg) {
                        if (LoginPresenter.this.baseView!=null){
                            LoginPresenter.this.baseView.showError(msg);
                        }
                    }
                });
    }

    //微信绑定
    public void wxBind(HashMap<String,String> map){
        // This follows the same pass-through pattern. Its reply goes to the view's wxBind rather
        // than a login callback, so the screen can tell a binding result from a login result.
        addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/")
                .getApiService()
                .wxBind(map),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        LoginPresenter.this.baseView.wxBind(baseModel);
                    }

                    @Override
                    public void onError(String msg) {
                        if (LoginPresenter.this.baseView!=null){
                            LoginPresenter.this.baseView.showError(msg);
                        }
                    }
                });
    }

}
