/*
 * Declares a callback typed with OrderProcessBean for process data and getHwCenterPhone, whose raw
 * BaseModel parameter carries no declared payload type.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface OrderProcessView extends BaseView {

    void getOrderProcessData(BaseModel<OrderProcessBean> orderProcessBeanBaseModel);

    void getHwCenterPhone(BaseModel baseModel);
}
