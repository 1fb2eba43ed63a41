/*
 * Manufacturer names that BadgeUtil compares, ignoring case, with Build.MANUFACTURER.
 */
package com.zr.badgeutil;

public class MobileBrand {
    public static final String HUAWEI = "Huawei";
    public static final String XIAOMI = "Xiaomi";
    public static final String VIVO = "VIVO";
    public static final String OPPO = "OPPO";
    public static final String ZUK = "Zuk";
}
