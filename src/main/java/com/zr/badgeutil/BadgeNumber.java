/*
 * Posts one notification built from the map's "title", "text" and "icon" entries and, before
 * posting, tries to set a badge count on it through reflection. The builder constructor depends on
 * the API level. The reflective step runs on the built Notification, so the count travels inside
 * the posted object. The notification is posted whether or not that step worked, and the return
 * value reports only the reflection outcome.
 */
package com.zr.badgeutil;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class BadgeNumber {
    /**
     * The "icon" entry must be a decimal drawable resource id, because Integer.valueOf throws
     * NumberFormatException when it is null or not numeric.
     */
    public static boolean setBadgeNumber(Context context, int count,Map<String, String> map) {
        boolean result = false;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android 8.0 the builder takes a channel id, here the fixed id "default".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, "default")
                    .setContentTitle(map.get("title"))
                    .setContentText(map.get("text"))
                    .setSmallIcon(Integer.valueOf(map.get("icon")))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
        } else {
            builder = new Notification.Builder(context)
                    .setContentTitle(map.get("title"))
                    .setContentText(map.get("text"))
                    .setSmallIcon(Integer.valueOf(map.get("icon")))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
        }

        Notification notification = builder.build();
        try {
            // A Notification with no field or method of these names throws into the catch below,
            // so result stays false and no count is attached.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
            result = true;
        } catch (Exception e) {

        }
        // Id 0 is fixed, so each call replaces this app's earlier notification with id 0 instead
        // of stacking a new one.
        notificationManager.notify(0, notification);

        return result;
    }
}
