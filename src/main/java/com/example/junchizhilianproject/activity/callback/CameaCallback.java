/*
 * Callback for a camera permission step, with no arguments.
 */
package com.example.junchizhilianproject.activity.callback;

public interface CameaCallback {
    void cameaPermissions();
}
