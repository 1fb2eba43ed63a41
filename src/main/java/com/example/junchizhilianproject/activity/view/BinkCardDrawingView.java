package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.BankListBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface BinkCardDrawingView extends BaseView {


    /**
     * Same name and parameter type as BankCardView's getBankList, typed with BankListBean.
     */
    void getBankList(BaseModel<BankListBean> bankListBeanBaseModel);
}
