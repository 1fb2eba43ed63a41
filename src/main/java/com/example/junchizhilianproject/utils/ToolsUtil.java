/*
 * Reads the installed app's versionCode and returns 0 if the package lookup fails.
 */
package com.example.junchizhilianproject.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ToolsUtil {

    /**
     * 当前应用的 versionCode
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned instead of passing on the checked exception.
            return 0;
        }
    }
}
