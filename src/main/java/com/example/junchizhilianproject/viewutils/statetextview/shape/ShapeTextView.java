/*
 * AppCompat text view that adds nothing itself; its constructor only passes the context and layout
 * attributes to the superclass.
 */
package com.example.junchizhilianproject.viewutils.statetextview.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带背景形状的文字标签，样式在布局中设置
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
