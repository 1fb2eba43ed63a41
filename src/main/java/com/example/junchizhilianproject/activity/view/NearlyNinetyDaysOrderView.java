/*
 * Declares one callback typed with TodayOrderBean, the same payload type TodayOrderView uses, so
 * both interfaces receive the same bean shape.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.bin.TodayOrderBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface NearlyNinetyDaysOrderView extends BaseView {
    void getNearlyNinetyDaysOrderData(BaseModel<TodayOrderBean> todayOrderBeanBaseModel);
}
