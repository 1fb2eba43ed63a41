/*
 * Serializable pair of time and text strings; the accessors only store and return them, leaving
 * any formatting to callers.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;

public class TraceHorBean implements Serializable {
    private String time;
    private String text;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
