/*
 * Stand-in for FlycoDialog's button listener (com.flyco.dialog.listener.OnBtnClickL), which no
 * registry here serves; the app's NormalSuperDialog calls it.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
