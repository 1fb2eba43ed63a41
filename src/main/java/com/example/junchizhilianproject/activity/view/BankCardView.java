package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.BankListBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

/**
 * Only getBakList has a typed payload; the other two take raw BaseModel.
 */
public interface BankCardView extends BaseView {


    void getBakList(BaseModel<BankListBean> userInfo);

    void unBindBankCard(BaseModel userInfo);

    void getBankCardInformation(BaseModel baseModel);
}
