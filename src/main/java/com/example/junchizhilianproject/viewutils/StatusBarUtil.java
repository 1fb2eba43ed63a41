/*
 * Darkens a color by a black overlay amount and applies it, fully opaque, as the status bar color.
 */
package com.example.junchizhilianproject.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色，statusBarAlpha（0-255）为叠加的黑色透明度
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // Per-channel multiplier: 0 keeps the color and 255 yields black; alpha 51 gives 0.8,
        // turning red 200 into 160.
        float a = 1 - statusBarAlpha / 255f;
        // Alpha is forced to 255, so the input color's own alpha is discarded.
        int shaded = Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(shaded);
    }
}
