/*
 * Starts a phone call to the given number in a single step.
 */
package com.example.junchizhilianproject.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallUtils {

    /**
     * 直接拨打电话（调用前已申请 CALL_PHONE 权限）
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_CALL dials at once without a confirmation screen; the number is appended to tel:
        // without encoding.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
