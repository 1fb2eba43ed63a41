/*
 * Declares three callbacks: getQueryCustBank and getSmsCode take raw BaseModel, while
 * onBindBankInfo is typed with AddBankInfoBean exactly as in BindBankInfoView, so one implementing
 * class can serve both.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.bin.AddBankInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface QueryCustBankView extends BaseView {
    void getQueryCustBank(BaseModel baseModel);

    /**
     * Same signature as getSmsCode in PhoneNumberUpdateView.
     */
    void getSmsCode(BaseModel baseModel);

    void onBindBankInfo(BaseModel<AddBankInfoBean> addBankInfoBeanBaseModel);
}
