/*
 * The whole object, including every value in extras and value, is written into the Intent, so a
 * non-serializable value fails when the Intent is sent.
 */
package com.example.junchizhilianproject.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 页面之间传递的参数，随 Intent 一起传递
 */
public class IntentExtra implements Serializable {

    public static final String KEY = "intentExtra";

    private final HashMap<String, Object> extras = new HashMap<>();
    private Object value;

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * A key stored with a null value also returns defaultValue.
     */
    public Object getExtra(String key, Object defaultValue) {
        Object v = extras.get(key);
        return v == null ? defaultValue : v;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
