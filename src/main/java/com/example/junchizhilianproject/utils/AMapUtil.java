/*
 * Builds an amapuri route-plan intent with destination coordinates and a name, then launches it,
 * or shows a toast instead when nothing can handle it.
 */
package com.example.junchizhilianproject.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起高德地图导航到目的地（x 为经度，y 为纬度）；未安装高德地图时提示
 */
public class AMapUtil {

    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static void startLocation(Context context, double x, double y) {
        // Overload that supplies a default destination name.
        startLocation(context, x, y, "目的地");
    }

    public static void startLocation(Context context, double x, double y, String address) {
        // y goes into dlat and x into dlon; the name is URI-encoded so spaces and non-ASCII text
        // survive.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + y + "&dlon=" + x
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0"));
        intent.setPackage(AMAP_PACKAGE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Checked first because startActivity throws ActivityNotFoundException when no activity
        // resolves.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Tips.show("请先安装高德地图");
            return;
        }
        // NEW_TASK lets a non-Activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
