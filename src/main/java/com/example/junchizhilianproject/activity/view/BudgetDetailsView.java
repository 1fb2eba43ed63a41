/*
 * Declares a single callback whose BaseModel is typed with BudgetDetailsBean, the payload type
 * BinkCardDrawingPasswordView's first callback also takes.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.BudgetDetailsBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface BudgetDetailsView extends BaseView {
    void getBudgetDetails(BaseModel<BudgetDetailsBean> budgetDetailsBeanBaseModel);
}
