/*
 * Holds either an Activity or a root View, plus one click listener; the constructor chosen decides
 * where view looks up ids.
 */
package com.example.junchizhilianproject.viewutils;

import android.app.Activity;
import android.view.View;

/**
 * 在页面（Activity）或布局根 View 中查找控件，并把点击事件交给页面
 */
public class ViewUtils {

    private final Activity activity;
    private final View root;
    private final View.OnClickListener listener;

    public ViewUtils(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.root = null;
        this.listener = listener;
    }

    public ViewUtils(View root, View.OnClickListener listener) {
        this.activity = null;
        this.root = root;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        // root takes precedence. Because the cast is unchecked, a wrong T only fails with
        // ClassCastException where the caller assigns the result.
        return (T) (root != null ? root.findViewById(id) : activity.findViewById(id));
    }

    public <T extends View> T view(int id, Class<T> cls) {
        // Class.cast fails inside this call instead of at the caller.
        return cls.cast(view(id));
    }

    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            // The same listener goes on each id; an id that is not found gives null and throws
            // NullPointerException here.
            view(id).setOnClickListener(listener);
        }
    }
}
