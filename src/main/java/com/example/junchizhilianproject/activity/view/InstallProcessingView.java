/*
 * Declares three callbacks; details share the OrderInfoBean payload type with GoodsView and
 * DeliveryProcessingView, while uploadPhone and arrive take raw BaseModel without a typed payload.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface InstallProcessingView extends BaseView {

    void getInstallProcessing(BaseModel<OrderInfoBean> orderInfoBeanBaseModel);

    void uploadPhone(BaseModel baseModel);

    void arrive(BaseModel baseModel);
}
