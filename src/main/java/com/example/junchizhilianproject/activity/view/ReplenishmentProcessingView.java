/*
 * Declares a processing-details callback typed with ReplenishmentOrderInfoBean and submit, which
 * takes a raw BaseModel and so carries no typed payload.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface ReplenishmentProcessingView extends BaseView {

    void getReplenishmentProcessingInfo(BaseModel<ReplenishmentOrderInfoBean> replenishmentOrderInfoBeanBaseModel);

    void submit(BaseModel baseModel);
}
