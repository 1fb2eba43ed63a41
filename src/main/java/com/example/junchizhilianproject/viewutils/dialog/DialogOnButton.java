/*
 * Both callbacks receive the dialog instance whose button was clicked.
 */
package com.example.junchizhilianproject.viewutils.dialog;

/**
 * CustomDialog 的按钮点击；只有一个按钮时点击回调 onRightClick
 */
public interface DialogOnButton {

    void onLeftClick(CustomDialog dialog);

    void onRightClick(CustomDialog dialog);
}
