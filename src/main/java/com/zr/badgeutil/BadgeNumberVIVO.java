/*
 * Sets the launcher badge count by broadcasting an intent with the package, the launch activity
 * class and the count. It returns true once the broadcast is sent, with no reply from the
 * launcher.
 */
package com.zr.badgeutil;

import android.content.Context;
import android.content.Intent;

public class BadgeNumberVIVO {
    public static boolean setBadgeNumber(Context context, int count) {
        // Negative counts are sent as 0.
        if (count < 0) {
            count = 0;
        }
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            // With no launch intent, launch is null, and the exception is caught below as false.
            intent.putExtra("className", launch.getComponent().getClassName());
            intent.putExtra("notificationNum", count);
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
