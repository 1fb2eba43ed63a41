/*
 * Declares one callback, updateTransactionPassword, taking a raw, untyped BaseModel without any
 * type argument.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface TradePasswordView extends BaseView {
    void updateTransactionPassword(BaseModel baseModel);
}
