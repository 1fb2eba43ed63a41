/*
 * Builds in code a vertical panel with a title, a row of six grey cells and a 4×3 keypad of
 * buttons. Each key goes through press, which edits the shared password buffer and redraws a ● in
 * each cell below its length. Once six digits are held, press posts them in an EventMessage on the
 * default EventBus and clears the buffer for the next entry.
 */
package com.example.junchizhilianproject.viewutils.paypassword;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.junchizhilianproject.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付密码面板：6 位密码圆点 + 数字键盘；输满 6 位后通过 EventBus 发出 EventMessage(密码)
 */
public class PayPasswordView extends LinearLayout {

    /**
     * Holds the digits entered so far; press keeps its length between 0 and dots.length.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] dots = new TextView[6];

    public PayPasswordView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(24, 24, 24, 24);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        addView(title);
        LinearLayout dotRow = new LinearLayout(context);
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);
            dots[i].setGravity(Gravity.CENTER);
            dots[i].setTextSize(20);
            dots[i].setTextColor(Color.parseColor("#333333"));
            dots[i].setBackgroundColor(Color.parseColor("#F2F2F2"));
            LayoutParams lp = new LayoutParams(0, 100, 1);
            lp.setMargins(4, 24, 4, 24);
            dotRow.addView(dots[i], lp);
        }
        addView(dotRow);
        // Keys fill the grid row by row through row*3+col; the empty key at index 9 becomes a
        // disabled blank button.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                String key = keys[row * 3 + col];
                Button button = new Button(context);
                button.setText(key);
                button.setEnabled(!key.isEmpty());
                button.setOnClickListener(v -> press(key));
                keyRow.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(keyRow);
        }
    }

    private void press(String key) {
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < dots.length) {
            password.append(key);
        }
        for (int i = 0; i < dots.length; i++) {
            dots[i].setText(i < password.length() ? "●" : "");
        }
        // After posting, the buffer is emptied but the cells keep their six dots until the next
        // press redraws them.
        if (password.length() == dots.length) {
            EventBus.getDefault().post(new EventMessage(password.toString()));
            password.setLength(0);
        }
    }
}
