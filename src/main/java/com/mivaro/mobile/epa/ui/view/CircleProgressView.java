package com.mivaro.mobile.epa.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 环形进度：startProgress 在给定时长内由 0 走到 100，每个新的整数进度和结束时通知监听。
 */
public class CircleProgressView extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int progress;
    private ValueAnimator animator;
    private ProgressListener listener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
    }

    /**
     * @param colorResId 进度弧的颜色资源
     */
    public void setProgressColor(int colorResId) {
        progressPaint.setColor(getResources().getColor(colorResId));
        invalidate();
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 从 0 开始，duration 毫秒走完
     */
    public void startProgress(long duration) {
        release();
        progress = 0;
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (value != progress) {
                    progress = value;
                    invalidate();
                    if (listener != null) {
                        listener.onProgress(value);
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onComplete();
                }
            }
        });
        animator.start();
    }

    public void pause() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    /**
     * 停止并丢弃动画，之后不再通知
     */
    public void release() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator.removeAllListeners();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
    }

    public interface ProgressListener {
        void onProgress(int newProgress);

        void onComplete();
    }
}
