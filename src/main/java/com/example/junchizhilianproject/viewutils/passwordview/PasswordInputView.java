/*
 * Numeric edit text, capped at six characters, that draws its own display: six outlined boxes
 * across its width, with a filled dot in each box whose index is below the current text length.
 * The cursor and background are hidden so only that drawing shows. Every text change is passed to
 * the optional listener, which can read the digits through getPassword.
 */
package com.example.junchizhilianproject.viewutils.passwordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6 位数字密码输入框：6 个方格，每输入一位显示一个圆点
 */
public class PasswordInputView extends AppCompatEditText {

    public interface onPasswordChangedListener {
        void setPasswordChanged();
    }

    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onPasswordChangedListener listener;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the text at most LENGTH characters, matching the boxes that
        // onDraw lays out.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is optional; with none set, text changes are not reported.
                if (listener != null) {
                    listener.setPasswordChanged();
                }
            }
        });
    }

    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }

    public void setOnPasswordChangedListener(onPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the digits themselves are never painted. Example: width
        // 600 gives box 100, and box i spans x from 100i+1 to 100i+99.
        float box = getWidth() / (float) LENGTH;
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * box + 1, 1, (i + 1) * box - 1, getHeight() - 1, borderPaint);
            if (i < getPassword().length()) {
                // The dot radius is one eighth of the smaller of box width and view height,
                // centred in the box.
                canvas.drawCircle(i * box + box / 2, getHeight() / 2f, Math.min(box, getHeight()) / 8, dotPaint);
            }
        }
    }
}
