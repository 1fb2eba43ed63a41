/*
 * Declares one callback typed with TodayOrderBean, the payload type NearlyNinetyDaysOrderView also
 * declares for its single method.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.bin.TodayOrderBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface TodayOrderView extends BaseView {
    void getTodayOrderData(BaseModel<TodayOrderBean> todayOrderBeanBaseModel);
}
