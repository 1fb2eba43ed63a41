/*
 * Copies the held TextView's current text to the system clipboard when init is called, then shows
 * a confirmation toast.
 */
package com.example.junchizhilianproject.viewutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.example.junchizhilianproject.utils.Tips;

/**
 * 复制 TextView 的文字（如订单号）到剪贴板
 */
public class CopyButtonLibrary {

    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read when init runs, not at construction, so later changes to the TextView
        // are copied; the clip label is always "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        Tips.show("复制成功");
    }
}
