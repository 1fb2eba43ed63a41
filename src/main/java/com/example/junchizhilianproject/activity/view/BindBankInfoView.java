/*
 * Declares one callback that receives a BaseModel carrying an AddBankInfoBean, the same signature
 * as onBindBankInfo in QueryCustBankView.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.bin.AddBankInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface BindBankInfoView extends BaseView {

    void onBindBankInfo(BaseModel<AddBankInfoBean> addBankInfoBeanBaseModel);
}
