/*
 * Declares five callbacks: onLoginSuccess, smsCodeLogin, wxLogin and wxBind each take a BaseModel
 * typed with UserInfo, while getSmsCode takes a raw one with no typed payload.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.bin.UserInfo;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface LoginView extends BaseView {

    void onLoginSuccess(BaseModel<UserInfo> userInfoBaseModel);


    void smsCodeLogin(BaseModel<UserInfo> userInfoBaseModel);

    void wxLogin(BaseModel<UserInfo> userInfoBaseModel);

    void wxBind(BaseModel<UserInfo> userInfoBaseModel);

    void getSmsCode(BaseModel baseModel);
}
