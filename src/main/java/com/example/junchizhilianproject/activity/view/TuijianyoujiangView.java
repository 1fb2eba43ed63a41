/*
 * Declares a single callback, getInvitationCode, whose parameter is a raw BaseModel.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface TuijianyoujiangView extends BaseView {

    void getInvitationCode(BaseModel baseModel);
}
