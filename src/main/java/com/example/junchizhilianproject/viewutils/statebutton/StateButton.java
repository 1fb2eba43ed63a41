/*
 * Plain AppCompat button with no added behaviour; its constructor only forwards the context and
 * layout attributes.
 */
package com.example.junchizhilianproject.viewutils.statebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 按钮，样式在布局中设置
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
