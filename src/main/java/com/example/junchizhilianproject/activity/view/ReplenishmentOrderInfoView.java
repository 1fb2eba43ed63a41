/*
 * Declares one getOrderInfo callback typed with ReplenishmentOrderInfoBean; it shares name and
 * erasure with OrderInfoView's, so one class cannot implement both.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface ReplenishmentOrderInfoView extends BaseView {


    void getOrderInfo(BaseModel<ReplenishmentOrderInfoBean> orderInfoBeanBaseModel);
}
