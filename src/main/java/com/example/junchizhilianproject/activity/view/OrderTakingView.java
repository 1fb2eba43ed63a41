/*
 * Declares one callback typed with OrderTakingBean and three, for rob, accept and refuse, typed
 * with BaseModel<Object>, so those three promise no specific payload type.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.bin.OrderTakingBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface OrderTakingView extends BaseView {


    void getOrderTakingData(BaseModel<OrderTakingBean> orderTakingBeanBaseModel);

    void getRobData(BaseModel<Object> objectBaseModel);

    void getAcceptData(BaseModel<Object> objectBaseModel);

    void getRefuseData(BaseModel<Object> objectBaseModel);
}
