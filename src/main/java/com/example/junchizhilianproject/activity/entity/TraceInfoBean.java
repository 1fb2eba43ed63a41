/*
 * Serializable holder of type, text and text1 strings with plain accessors; nothing here checks
 * type against a fixed set, so its meaning lies with the code that reads it.
 */
package com.example.junchizhilianproject.activity.entity;

import java.io.Serializable;

public class TraceInfoBean implements Serializable {
    private String type;
    private String text;
    private String text1;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }
}
