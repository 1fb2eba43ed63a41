/*
 * Edit text with its default background removed, which draws one 2-pixel line along its bottom
 * edge after the normal text drawing.
 */
package com.example.junchizhilianproject.viewutils.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 只有下划线的输入框
 */
public class LineEditText extends AppCompatEditText {

    private final Paint paint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using y = height − 1 keeps the stroke inside the view's bounds, so it isn't clipped.
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
    }
}
