/*
 * Stand-in for the CheckVersionLib update checker (com.allenliu.versionchecklib), which no
 * registry here serves. Only the members the app calls.
 */
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/** Gets the version request's body; a non-null UIData means "update", null means "no update". */
public interface RequestVersionListener {
    UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result);

    void onRequestVersionFailure(String message);
}
