package com.zr.badgeutil;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class BadgeNumberOPPO {
    public static boolean setBadgeNumber(Context context, int count) {
        // Negative counts are sent as 0.
        if (count < 0) {
            count = 0;
        }
        try {
            Bundle extra = new Bundle();
            extra.putInt("app_badge_count", count);
            Uri uri = Uri.parse("content://com.android.badge/badge");
            // Success means the launcher's provider answered. Any exception yields false.
            return context.getContentResolver().call(uri, "setAppBadgeCount", null, extra) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
