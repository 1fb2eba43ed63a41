/*
 * Declares three callbacks beyond BaseView: one typed with BudgetDetailsBean, one taking a raw
 * BaseModel, and onError, which takes only a message string.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.BudgetDetailsBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface BinkCardDrawingPasswordView extends BaseView {
    void getBinkCardDrawingPasswordView(BaseModel<BudgetDetailsBean> budgetDetailsBeanBaseModel);

    void getCheckPasswordView(BaseModel baseModel);

    void onError(String msg);
}
