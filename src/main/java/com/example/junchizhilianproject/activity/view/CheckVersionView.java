/*
 * Declares callbacks for a version result and a login result; onLoginSuccess matches LoginView's
 * signature, so a class implementing both needs one such method.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.bin.UserInfo;
import com.example.junchizhilianproject.activity.bin.VersionBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface CheckVersionView extends BaseView {

    void CheckVersionSuccess(BaseModel<VersionBean> versionBeanBaseModel);

    void onLoginSuccess(BaseModel<UserInfo> userInfoBaseModel);
}
