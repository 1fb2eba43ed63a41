/*
 * Declares an order-details callback typed with OrderInfoBean and an arrive callback taking a raw
 * BaseModel, matching arrive in GoodsView and InstallProcessingView.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface DeliveryProcessingView extends BaseView {

    void getDeliveryProcessingInfo(BaseModel<OrderInfoBean> orderInfoBeanBaseModel);

    void arrive(BaseModel baseModel);
}
