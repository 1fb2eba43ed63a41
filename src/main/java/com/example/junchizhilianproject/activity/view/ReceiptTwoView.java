/*
 * Declares the same two callbacks as ReceiptView, but getReceiptInfo takes
 * ReplenishmentOrderInfoBean; both erase to one signature, so no class can implement both
 * interfaces.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface ReceiptTwoView extends BaseView {

    void getReceiptInfo(BaseModel<ReplenishmentOrderInfoBean> orderInfoBeanBaseModel);

    void accept(BaseModel baseModel);
}
