/*
 * Declares a single updateUserPassword callback receiving a raw BaseModel without a type argument.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface UpdateUserPasswordView extends BaseView {

    void updateUserPassword(BaseModel baseModel);
}
