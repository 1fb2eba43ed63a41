/*
 * Builds a BaseDialog from dialog_custom, caches its text views and routes button clicks to a
 * single DialogOnButton. The content and text setters return this for chaining. setSingleButton
 * shows tv_single and hides the two-button row. The callback can be set after construction because
 * each click reads the field when it fires.
 */
package com.example.junchizhilianproject.viewutils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.view.BaseDialog;

/**
 * 提示对话框：内容 + 左右两个按钮，或一个按钮（setSingleButton）
 */
public class CustomDialog extends BaseDialog {

    private final TextView tv_content;
    private final TextView tv_left;
    private final TextView tv_right;
    private final TextView tv_single;
    /**
     * Stays null until setOnClickListener; clicks before that do nothing.
     */
    private DialogOnButton dialogOnButton;

    public CustomDialog(Context context) {
        super(context, R.style.BaseDialog, R.layout.dialog_custom);
        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_single = findViewById(R.id.tv_single);
        tv_left.setOnClickListener(v -> {
            if (dialogOnButton != null) {
                dialogOnButton.onLeftClick(this);
            }
        });
        // Shared by tv_right and tv_single.
        View.OnClickListener right = v -> {
            if (dialogOnButton != null) {
                dialogOnButton.onRightClick(this);
            }
        };
        tv_right.setOnClickListener(right);
        tv_single.setOnClickListener(right);
    }

    public CustomDialog setContent(String content) {
        tv_content.setText(content);
        return this;
    }

    public CustomDialog setLeftText(String text) {
        tv_left.setText(text);
        return this;
    }

    public CustomDialog setRightText(String text) {
        tv_right.setText(text);
        return this;
    }

    public CustomDialog setSingleButton(String text) {
        tv_single.setText(text);
        tv_single.setVisibility(View.VISIBLE);
        // Hides the whole two-button container rather than the individual buttons.
        findViewById(R.id.ll_two_buttons).setVisibility(View.GONE);
        return this;
    }

    /**
     * Returns void, so it ends a setter chain.
     */
    public void setOnClickListener(DialogOnButton dialogOnButton) {
        this.dialogOnButton = dialogOnButton;
    }
}
