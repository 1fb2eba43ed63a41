/*
 * Read-only holder: posttime has a getter but no setter in this class.
 */
package com.example.junchizhilianproject.demo.timeline;

/**
 * 时间轴上的一条记录，posttime 为 yyyyMMdd 格式的发布日期
 */
public class TimeData {

    private String posttime;

    public String getPosttime() {
        return posttime;
    }
}
