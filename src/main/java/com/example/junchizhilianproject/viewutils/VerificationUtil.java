/*
 * Checks and masks personal data for display: the mobile format, a masked phone number and a
 * masked name.
 */
package com.example.junchizhilianproject.viewutils;

import java.util.regex.Pattern;

public class VerificationUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 位手机号，1 开头，第二位 3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 手机号中间四位打码：138****5678
     */
    public static String mobileEncrypt(String mobile) {
        // Null and strings shorter than 11 characters are returned unchanged.
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first 3 characters and everything from index 7, so a longer string keeps its
        // whole extra tail.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 姓名只显示姓：张**
     */
    public static String nameEncrypt(String name) {
        // Null and one-character names are returned as is. Otherwise each character after the
        // first becomes one star, so the length is kept.
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
