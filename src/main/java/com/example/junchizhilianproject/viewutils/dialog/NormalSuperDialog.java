/*
 * Builds its whole layout in code in onCreate from fields set beforehand through chained setters.
 * onCreate runs when the dialog is first created, so setter calls made after that do not change
 * what is shown. The layout is a white vertical panel with an optional title, the content and a
 * row of equal-width buttons, and it is four fifths of the screen wide. Each button click goes to
 * the listener at the same index, or dismisses the dialog when there is none.
 */
package com.example.junchizhilianproject.viewutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * 提示对话框：标题（可隐藏）、内容和 1~3 个按钮（1 个为“确定”，2 个为“取消”“确定”）。
 * 设置方法可链式调用，按钮的点击在 setOnBtnClickL 中按从左到右的顺序设置。
 */
public class NormalSuperDialog extends Dialog {

    /**
     * STYLE_ONE keeps titleGravity and contentGravity; STYLE_TWO overrides both with CENTER in
     * onCreate.
     */
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;

    private String title = "温馨提示";
    private int titleTextColor = Color.parseColor("#333333");
    /**
     * Text sizes are in sp and are applied with COMPLEX_UNIT_SP.
     */
    private float titleTextSize = 17;
    private int titleGravity = Gravity.CENTER_VERTICAL;
    /**
     * Heights are in pixels or a LayoutParams constant such as WRAP_CONTENT, passed straight into
     * LinearLayout.LayoutParams.
     */
    private int titleHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * When false, onCreate adds no title view at all, so titleHeight is ignored.
     */
    private boolean isTitleShow = true;
    private String content = "";
    private int contentTextColor = Color.parseColor("#383838");
    private float contentTextSize = 14;
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int style = STYLE_ONE;
    /**
     * Default of two buttons; the btnNum setter clamps any value to 1..3.
     */
    private int btnNum = 2;
    /**
     * Indexed by button position from left to right; only the first btnNum entries are used.
     */
    private float[] btnTextSizes = {15, 15, 15};
    /**
     * Same indexing as btnTextSizes.
     */
    private int[] btnTextColors = {Color.parseColor("#8A000000"), Color.parseColor("#8A000000"), Color.parseColor("#8A000000")};
    /**
     * Which background color a button gets depends on the count; see onCreate.
     */
    private int leftBgColor = Color.WHITE;
    private int rightBgColor = Color.WHITE;
    private int middleBgColor = Color.WHITE;
    /**
     * Starts empty, so every button dismisses the dialog until listeners are set.
     */
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public NormalSuperDialog(Context context) {
        super(context);
    }

    public NormalSuperDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalSuperDialog titleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public NormalSuperDialog titleTextSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    public NormalSuperDialog titleGravity(int gravity) {
        this.titleGravity = gravity;
        return this;
    }

    public NormalSuperDialog TitleHeight(int height) {
        this.titleHeight = height;
        return this;
    }

    public NormalSuperDialog isTitleShow(boolean show) {
        this.isTitleShow = show;
        return this;
    }

    public NormalSuperDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalSuperDialog contentTextColor(int color) {
        this.contentTextColor = color;
        return this;
    }

    public NormalSuperDialog contentTextSize(float size) {
        this.contentTextSize = size;
        return this;
    }

    public NormalSuperDialog contentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public NormalSuperDialog ContentHeight(int height) {
        this.contentHeight = height;
        return this;
    }

    /**
     * STYLE_TWO 时标题与内容居中显示
     */
    public NormalSuperDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalSuperDialog btnNum(int btnNum) {
        // Clamps to 1..3: 0 becomes 1 and 5 becomes 3.
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    public NormalSuperDialog btnTextSize(float... sizes) {
        // Values past three are ignored, and missing ones leave their defaults; btnTextSize(18)
        // changes only the first button.
        for (int i = 0; i < sizes.length && i < 3; i++) {
            btnTextSizes[i] = sizes[i];
        }
        return this;
    }

    public NormalSuperDialog btnTextColor(int... colors) {
        // Same partial update as btnTextSize.
        for (int i = 0; i < colors.length && i < 3; i++) {
            btnTextColors[i] = colors[i];
        }
        return this;
    }

    /**
     * leftBgColor colors the first button when there are two or three buttons.
     */
    public NormalSuperDialog leftBgColor(int color) {
        this.leftBgColor = color;
        return this;
    }

    /**
     * rightBgColor colors the last button when there are two or three buttons.
     */
    public NormalSuperDialog rightBgColor(int color) {
        this.rightBgColor = color;
        return this;
    }

    /**
     * middleBgColor colors a lone button or the centre one of three.
     */
    public NormalSuperDialog middleBgColor(int color) {
        this.middleBgColor = color;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // A listener replaces the default dismiss for its button, so a listener that wants the
        // dialog closed must call dismiss itself.
        this.listeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background leaves only the white panel visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 15 dp of padding, converted to pixels with dp().
        int pad = dp(15);
        if (isTitleShow) {
            // The title gets no bottom padding; the content's top padding separates the two.
            TextView tvTitle = text(title, titleTextColor, titleTextSize, style == STYLE_TWO ? Gravity.CENTER : titleGravity);
            tvTitle.setPadding(pad, pad, pad, 0);
            root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));
        }
        // The content keeps padding on all four sides.
        TextView tvContent = text(content, contentTextColor, contentTextSize, style == STYLE_TWO ? Gravity.CENTER : contentGravity);
        tvContent.setPadding(pad, pad, pad, pad);
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        LinearLayout buttons = new LinearLayout(getContext());
        // Labels depend only on the count: one is 确定, two are 取消 and 确定, three are 取消, 继续 and 确定.
        String[] texts = btnNum == 1 ? new String[]{"确定"} : btnNum == 2 ? new String[]{"取消", "确定"} : new String[]{"取消", "继续", "确定"};
        // Background order follows the labels: one button uses middle, two use left and right,
        // three use left, middle and right.
        int[] bgColors = btnNum == 1 ? new int[]{middleBgColor} : btnNum == 2 ? new int[]{leftBgColor, rightBgColor} : new int[]{leftBgColor, middleBgColor, rightBgColor};
        for (int i = 0; i < texts.length; i++) {
            TextView btn = text(texts[i], btnTextColors[i], btnTextSizes[i], Gravity.CENTER);
            btn.setBackgroundColor(bgColors[i]);
            // Effectively final copy of i for the lambda to capture.
            final int index = i;
            btn.setOnClickListener(v -> {
                // Reads listeners when the click happens, so a later setOnBtnClickL still reaches
                // existing buttons; a missing or null entry falls back to dismiss.
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            // Width 0 with weight 1 splits the row equally; each button is 45 dp tall.
            buttons.addView(btn, new LinearLayout.LayoutParams(0, dp(45), 1));
        }
        root.addView(buttons);
        // Content width is four fifths of the screen width in pixels; 1080 gives 864.
        setContentView(root, new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String text, int color, float size, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        // SP units make the text follow the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tv.setGravity(gravity);
        return tv;
    }

    private int dp(int dp) {
        // Truncates toward zero; 15 dp at density 2.75 gives 41.25, stored as 41.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }
}
