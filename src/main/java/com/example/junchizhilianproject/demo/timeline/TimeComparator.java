/*
 * Sorts TimeData newest first by comparing post times in reverse.
 */
package com.example.junchizhilianproject.demo.timeline;

import java.util.Comparator;

/**
 * 按发布时间倒序排列
 */

public class TimeComparator implements Comparator<TimeData> {

    @Override
    public int compare(TimeData o1, TimeData o2) {
        // Arguments are swapped, so later times come first.
        return o2.getPosttime().compareTo(o1.getPosttime());
    }

}
