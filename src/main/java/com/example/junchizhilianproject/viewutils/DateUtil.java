/*
 * Formats timestamps for display, either as absolute formats from milliseconds or as a relative
 * label from seconds. Formatters are created on each call and use the default time zone with
 * Locale.CHINA.
 */
package com.example.junchizhilianproject.viewutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 毫秒时间戳 -> yyyy-MM-dd HH:mm:ss
     */
    public static String getDateToString(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * 毫秒时间戳（字符串）-> yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDate(String milliseconds) {
        // Long.parseLong throws NumberFormatException for null or non-numeric input.
        return getDateToString(Long.parseLong(milliseconds));
    }

    /**
     * 毫秒时间戳 -> yyyy-MM-dd HH:mm
     */
    public static String getMillon(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * 秒级时间戳 -> 相对时间：刚刚、x分钟前、x小时前（今天）、昨天 HH:mm，更早为 MM-dd HH:mm
     */
    public static String getStandardTime(long seconds) {
        // The input is in seconds, so it is converted to milliseconds for the comparisons below.
        long time = seconds * 1000;
        // Elapsed minutes, truncated; a future timestamp gives a negative value and falls into the
        // first branch.
        long minutes = (System.currentTimeMillis() - time) / 60000;
        Calendar today = Calendar.getInstance();
        // These four sets turn today into local midnight of the current day.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        // Reached only with at least 60 minutes elapsed; 150 minutes ago, still today, shows 2
        // hours by integer division.
        if (time >= today.getTimeInMillis()) {
            return minutes / 60 + "小时前";
        }
        String hourMinute = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        // Anything in the 24 hours before today's midnight counts as yesterday.
        if (time >= today.getTimeInMillis() - 24 * 3600 * 1000L) {
            return "昨天 " + hourMinute;
        }
        // Older times omit the year.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
