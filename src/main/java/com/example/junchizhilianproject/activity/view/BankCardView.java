package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.BankListBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

/**
 * Only getBankList has a typed payload; the other two take raw BaseModel.
 */
public interface BankCardView extends BaseView {


    void getBankList(BaseModel<BankListBean> bankListBeanBaseModel);

    void unBindBankCard(BaseModel baseModel);

    void getBankCardInformation(BaseModel baseModel);
}
