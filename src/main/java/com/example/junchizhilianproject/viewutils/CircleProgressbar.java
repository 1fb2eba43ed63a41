/*
 * Draws a circular countdown ring behind a TextView's text and drives it with self-reposting
 * callbacks on the view's message queue. start resets progress and posts the first step. Each step
 * decrements progress, notifies the listener, redraws and reposts itself while progress stays
 * above 0. stop and detaching from the window remove any pending step. onDraw sizes everything
 * from the view's smaller side.
 */
package com.example.junchizhilianproject.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆形倒计时：进度从 100 减到 0（共 timeMillis 毫秒），每一步回调 onProgress，最后一次 progress 为 0
 */
public class CircleProgressbar extends AppCompatTextView {

    /**
     * what is echoed back from setCountdownProgressListener so one listener can tell several bars
     * apart.
     */
    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int outLineWidth = 2;
    private int outLineColor = Color.BLACK;
    private int inCircleColor = Color.TRANSPARENT;
    private int progressColor = Color.BLUE;
    private int progressWidth = 8;
    /**
     * Total duration: each of the 100 steps waits timeMillis / 100, so 3000 ms gives 30 ms per
     * step.
     */
    private long timeMillis = 3000;
    /**
     * Share of the ring drawn, in percent, counting down to 0.
     */
    private int progress = 100;
    private int listenerWhat;
    private OnCountdownProgressListener listener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            progress--;
            if (listener != null) {
                listener.onProgress(listenerWhat, progress);
            }
            invalidate();
            // Reposting stops at 0, so the chain ends on its own.
            if (progress > 0) {
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.listener = listener;
    }

    public void start() {
        // Removing first makes a repeated start restart the countdown instead of running two
        // chains at double speed.
        removeCallbacks(step);
        progress = 100;
        postDelayed(step, timeMillis / 100);
    }

    public void stop() {
        removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps pending steps from running against a view that is no longer attached.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the smaller side so the circle fits a non-square view.
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        // The fill radius is reduced by the outline width so the fill stays inside the outline.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - outLineWidth, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        // A stroke is centered on its path, so the radius is inset by half the width to keep it
        // inside the view; size 100 with width 2 gives radius 49.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - outLineWidth / 2f, paint);
        // The arc clears the outline plus half its own stroke; with the defaults that is 2 + 4 = 6
        // px.
        float inset = outLineWidth + progressWidth / 2f;
        arcRect.set(getWidth() / 2f - radius + inset, getHeight() / 2f - radius + inset,
                getWidth() / 2f + radius - inset, getHeight() / 2f + radius - inset);
        paint.setStrokeWidth(progressWidth);
        paint.setColor(progressColor);
        // Paint is still STROKE from the outline. The arc starts at -90 degrees (top) and sweeps
        // clockwise; progress 50 sweeps 180 degrees.
        canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, paint);
        // Called last so the text is drawn over the ring.
        super.onDraw(canvas);
    }
}
