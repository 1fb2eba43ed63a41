/*
 * Declares three callbacks: order details typed as OrderInfoBean, then pickFinish and arrive,
 * which take raw BaseModel and so carry no typed payload.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface GoodsView extends BaseView {

    void getGoodsProcessing(BaseModel<OrderInfoBean> orderInfoBeanBaseModel);

    void pickFinish(BaseModel baseModel);

    void arrive(BaseModel baseModel);
}
