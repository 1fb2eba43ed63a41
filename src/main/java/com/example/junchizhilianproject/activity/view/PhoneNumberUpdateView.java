/*
 * Declares one getSmsCode callback with a raw BaseModel, matching QueryCustBankView and
 * SheZhiView.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface PhoneNumberUpdateView extends BaseView {

    void getSmsCode(BaseModel baseModel);
}
