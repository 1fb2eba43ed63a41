/*
 * Declares an order-details callback typed with OrderInfoBean and queryOrderTaskStatus, which
 * takes a raw BaseModel and so exposes no typed payload.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface OrderInfoView extends BaseView {


    void getOrderInfo(BaseModel<OrderInfoBean> orderInfoBeanBaseModel);

    void queryOrderTaskStatus(BaseModel baseModel);
}
