/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api), a push service that is not rebuilt
 * here. It keeps what the app tells it (init, stop/resume, alias, tags, badge) so the app's
 * calls run and can be checked; it connects to no push server. A message the service pushes
 * (deliverMessage) reaches the app as the service delivers it: the ACTION_MESSAGE_RECEIVED
 * broadcast to the app's package, received by a receiver its manifest declares; nothing is
 * delivered while the push is stopped.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static int badgeNumber;

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return !initialized || stopped;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static synchronized void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    /** The service pushes a custom message (extras: a JSON object) to this device; false if push is stopped. */
    public static boolean deliverMessage(Context context, String message, String extrasJson) {
        if (isPushStopped(context)) {
            return false;
        }
        context.sendBroadcast(new android.content.Intent(ACTION_MESSAGE_RECEIVED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_EXTRA, extrasJson));
        return true;
    }

    /** What the service holds for this device (the real service keeps it on its side). */
    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }
}
