/*
 * Builds a notification with NotificationCompat and channel "default", reflectively sets a message
 * count on it, and posts it with id 0. It returns true only when the reflective call succeeded,
 * and it posts the notification even when that call fails.
 */
package com.zr.badgeutil;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class BadgeNumberMiUi {
    public static boolean setBadgeNumber(Context context, int count,Map<String, String> map) {
        boolean result = false;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context,"default")
                .setContentTitle(map.get("title"))
                .setContentText(map.get("text"))
                .setSmallIcon(Integer.valueOf(map.get("icon")))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .build();
        // Any exception, such as a missing extraNotification field or setMessageCount method, is
        // swallowed and leaves result false.
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
            result = true;
        } catch (Exception e) {

        }
        // Reusing id 0 means a new call overwrites the previous badge notification rather than
        // adding one.
        notificationManager.notify(0, notification);
        return result;
    }
}
