/*
 * Changes the status bar of a given Activity's window; callers pick the method that matches the
 * platform level.
 */
package com.example.junchizhilianproject.utils;

import android.app.Activity;
import android.view.WindowManager;

public class AppUtils {

    /**
     * 5.0 及以上：直接设置状态栏颜色
     */
    public static void windowColor(Activity activity, int color) {
        // This flag is required for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 5.0 以下：只能设为半透明状态栏
     */
    public static void windowColorLow(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
