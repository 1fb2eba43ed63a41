/*
 * Declares a receipt-details callback typed with OrderInfoBean and an accept callback whose raw
 * BaseModel carries no typed payload.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface ReceiptView extends BaseView {

    void getReceiptInfo(BaseModel<OrderInfoBean> orderInfoBeanBaseModel);

    void accept(BaseModel baseModel);
}
