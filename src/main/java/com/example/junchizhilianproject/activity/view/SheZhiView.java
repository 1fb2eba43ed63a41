/*
 * Declares two raw BaseModel callbacks, getSmsCode and updateUserMobile, neither carrying a typed
 * payload.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface SheZhiView extends BaseView {

    void getSmsCode(BaseModel baseModel);

    void updateUserMobile(BaseModel baseModel);
}
