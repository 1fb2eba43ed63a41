/*
 * Loading dialog with a transparent window and one text line: the constructor hides the title
 * divider, sets the layout and caches its text view, and setMessage then changes that text.
 */
package com.example.junchizhilianproject.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.example.junchizhilianproject.R;

public class LoadingDialog extends Dialog {
    private TextView mTvText;

    public LoadingDialog(Context context) {
        super(context);
        try {//去除Dialog顶部多余的一条分割线
            // The divider id is looked up by name at runtime; if it is missing or the lookup
            // throws, construction carries on.
            View titleUnderlineView = findViewById(getContext().getResources().
                    getIdentifier("android:id/titleDivider", null, null));
            if (titleUnderlineView != null) {
                titleUnderlineView.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);

        // Must come after setContentView, because the view exists only once the layout is
        // inflated, and setMessage relies on it.
        mTvText = findViewById(R.id.tv_text);

        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so a call can be chained, for example straight into show().
     */
    public LoadingDialog setMessage(String text) {
        mTvText.setText(text);
        return this;
    }
}
