/*
 * Stand-in for the CheckVersionLib update checker (com.allenliu.versionchecklib), which no
 * registry here serves. Only the members the app calls.
 */
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
