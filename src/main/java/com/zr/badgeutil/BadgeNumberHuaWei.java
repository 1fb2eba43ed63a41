/*
 * Sets the app icon's badge count by calling change_badge on a launcher content provider. The call
 * passes the package, the launch activity's class name and the count in a Bundle, and the method
 * reports whether a result came back.
 */
package com.zr.badgeutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class BadgeNumberHuaWei {
    public static boolean setBadgeNumber(Context context, int count) {
        // Negative counts are sent as 0.
        if (count < 0) {
            count = 0;
        }
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            // A package without a launch intent leaves launch null; the exception this causes
            // returns false.
            extra.putString("class", launch.getComponent().getClassName());
            extra.putInt("badgenumber", count);
            Uri uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
            // Success means the launcher's provider answered. Any exception yields false.
            return context.getContentResolver().call(uri, "change_badge", null, extra) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
