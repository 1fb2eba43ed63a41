/*
 * Converts a yyyyMMdd string into any SimpleDateFormat output pattern.
 */
package com.example.junchizhilianproject.demo.timeline;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormat {

    //将 yyyyMMdd 格式的时间转换为指定格式，解析失败返回空串
    public static String format(String outputFormat, String time){
        // Formatters are created on each call instead of shared, since SimpleDateFormat is not
        // thread-safe; parsing is lenient by default, so out-of-range parts roll over.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
        String timeFormat="";
        try {
            Date date= inputFormat.parse(time);
            SimpleDateFormat outputFormat1 = new SimpleDateFormat(outputFormat);
            timeFormat=outputFormat1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeFormat;
    }
}
