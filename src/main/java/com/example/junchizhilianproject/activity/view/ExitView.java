/*
 * Declares a single exit callback taking an untyped, raw BaseModel.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface ExitView extends BaseView {

    void exit(BaseModel baseModel);
}
