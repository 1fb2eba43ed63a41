package com.zr.badgeutil;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class BadgeNumberZUK {
    public static boolean setBadgeNumber(Context context, int count) {
        boolean result = false;
        // Negative counts are clamped, so -3 is sent as 0.
        if(count < 0) {
            count = 0;
        }
        try {
            Uri uri = Uri.parse("content://com.android.badge/badge/");
            Bundle extra = new Bundle();
            extra.putStringArrayList("app_shortcut_custom_id", null);
            extra.putInt("app_badge_count", count);
            // A null reply, or any exception thrown by the call, leaves result false.
            Bundle out = context.getContentResolver().call(uri, "change_badge", null, extra);
            if(out != null) {
                result = true;
            }
        }
        catch (Exception e) {

        }
        return result;
    }
}
