/*
 * Callback for a phone permission step, passing a phone string.
 */
package com.example.junchizhilianproject.activity.callback;

public interface PhoneCallback {
    void phonePermissions(String phone);
}
