/*
 * Stand-in for the CheckVersionLib update checker (com.allenliu.versionchecklib), which no
 * registry here serves. Only the members the app calls.
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/** Builds the update dialog; its layout holds the commit button (id versionchecklib_version_dialog_commit). */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
