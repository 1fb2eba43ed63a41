/*
 * Declares one callback whose BaseModel wraps a List of RevenueBean rather than a single bean.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.RevenueBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

import java.util.List;

public interface RevenueView extends BaseView {

    void getRevenueInfo(BaseModel<List<RevenueBean>> listBaseModel);
}
