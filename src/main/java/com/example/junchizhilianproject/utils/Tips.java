/*
 * Single entry point for toasts, delegating to the ToastUtils library.
 */
package com.example.junchizhilianproject.utils;

import com.hjq.toast.ToastUtils;

public class Tips {

    public static void show(String msg) {
        ToastUtils.show(msg);
    }
}
