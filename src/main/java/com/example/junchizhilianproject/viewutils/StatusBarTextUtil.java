/*
 * Switches the status bar to dark icons and text where the platform allows it, and reports whether
 * it did.
 */
package com.example.junchizhilianproject.viewutils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarTextUtil {

    /**
     * 状态栏文字、图标设为深色；6.0 以下不支持时返回 false
     */
    public static boolean StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // ORs the flag into the existing flags so layout or fullscreen flags already set are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
