/*
 * Picks one badge strategy per process from the device manufacturer and routes every badge request
 * through it. The static block compares Build.MANUFACTURER to MobileBrand constants once, at class
 * load, and stores the matching Impl in a shared static field. Callers obtain an instance with
 * from(context) and call setBadgeNumber. That call forwards the held context, count and map to the
 * chosen Impl. Only the Xiaomi and fallback strategies use the map, and the others pass just the
 * context and count.
 */
package com.zr.badgeutil;

import android.content.Context;
import android.os.Build;

import java.util.Map;

public class BadgeUtil {
    private Context mContext;

    /**
     * Shared by all instances and fixed after class initialisation, so a changed manufacturer
     * string is never re-read.
     */
    private static Impl IMPL;

    static {
        // Matching ignores case, so a manufacturer of "xiaomi" selects ImplMiUi. Any brand not
        // listed, for example "samsung", falls through to ImplBase.
        String phoneBrand = Build.MANUFACTURER;

        if (phoneBrand.equalsIgnoreCase(MobileBrand.HUAWEI)) {
            IMPL = new ImplHuaWei();
        } else if (phoneBrand.equalsIgnoreCase(MobileBrand.XIAOMI)) {
            IMPL = new ImplMiUi();
        } else if (phoneBrand.equalsIgnoreCase(MobileBrand.VIVO)) {
            IMPL = new ImplVIVO();
        } else if (phoneBrand.equalsIgnoreCase(MobileBrand.OPPO)) {
            IMPL = new ImplOPPO();
        } else if (phoneBrand.equalsIgnoreCase(MobileBrand.ZUK)) {
            IMPL = new ImplZUK();
        } else {
            IMPL = new ImplBase();
        }
    }

    interface Impl {
        void setBadgeNumber(Context context, int count ,Map<String, String> map);
    }

    /**
     * The map is dropped here, and only context and count are forwarded.
     */
    static class ImplHuaWei implements Impl {

        @Override
        public void setBadgeNumber(Context context, int count ,Map<String, String> map) {
            BadgeNumberHuaWei.setBadgeNumber(context, count);
        }
    }

    static class ImplMiUi implements Impl {

        @Override
        public void setBadgeNumber(Context context, int count,Map<String, String> map) {
            BadgeNumberMiUi.setBadgeNumber(context, count,map);
        }
    }

    static class ImplVIVO implements Impl {

        @Override
        public void setBadgeNumber(Context context, int count,Map<String, String> map) {
            BadgeNumberVIVO.setBadgeNumber(context, count);
        }
    }

    static class ImplOPPO implements Impl {

        @Override
        public void setBadgeNumber(Context context, int count,Map<String, String> map) {
            BadgeNumberOPPO.setBadgeNumber(context, count);
        }
    }

    static class ImplZUK implements Impl {

        @Override
        public void setBadgeNumber(Context context, int count,Map<String, String> map) {
            BadgeNumberZUK.setBadgeNumber(context, count);
        }
    }

    static class ImplBase implements Impl {

        @Override
        public void setBadgeNumber(Context context, int count,Map<String, String> map) {
            BadgeNumber.setBadgeNumber(context, count,map);
        }
    }

    /**
     * Private, so from() is the only way to get an instance.
     */
    private BadgeUtil(Context context) {
        this.mContext = context;
    }

    public static BadgeUtil from(Context context) {
        return new BadgeUtil(context);
    }

    /**
     * Any exception thrown by the chosen strategy propagates, and its boolean result is not
     * returned.
     */
    public void setBadgeNumber(int count,Map<String, String> map) {
        IMPL.setBadgeNumber(mContext, count,map);
    }
}
