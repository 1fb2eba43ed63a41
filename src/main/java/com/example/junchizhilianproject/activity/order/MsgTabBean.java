/*
 * Holds a tab title and a drawable resource id. OrderFragment reads both when building each tab
 * and treats resId 0 as no icon.
 */
package com.example.junchizhilianproject.activity.order;

public class MsgTabBean {
    private int ResId;

    private String Title;

    public MsgTabBean(String title ,int resId) {
        ResId = resId;
        Title = title;
    }

    public int getResId() {
        return ResId;
    }

    public void setResId(int resId) {
        ResId = resId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
