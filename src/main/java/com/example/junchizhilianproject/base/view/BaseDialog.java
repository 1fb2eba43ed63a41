/*
 * Dialog that takes its theme and content layout in the constructor, keeps the layout id, and
 * stays open when the user taps outside it.
 */
package com.example.junchizhilianproject.base.view;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    //布局资源id
    private int layoutResId;

    public BaseDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        setContentView(resLayout);
        this.layoutResId = resLayout;
        setCanceledOnTouchOutside(false);
    }

}
