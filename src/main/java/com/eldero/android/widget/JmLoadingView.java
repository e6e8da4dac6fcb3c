package com.eldero.android.widget;

import core.common.util.android.ui.tools.ByteUtil2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.eldero.android.jssdklib.R;

/**
 * Spinner of 12 strokes with rising alpha. The whole wheel turns 30° per animation step.
 */
public class JmLoadingView extends View {
    private Paint paint;
    private int size;
    private int color;
    private ValueAnimator animator;
    private int step = 0;

    /**
     * Each frame stores the current step (0–11) and redraws.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        step = (int) animation.getAnimatedValue();
        invalidate();
    };


    public JmLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.JmLoadingView);
        size = a.getDimensionPixelSize(R.styleable.JmLoadingView_loading_view_size, (int) ByteUtil2.dpToPx(32));
        // Defaults to opaque white.
        color = a.getInt(R.styleable.JmLoadingView_android_color, 0xFFFFFFFF);
        a.recycle();

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color){
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size){
        this.size = size;
        requestLayout();
    }


    public void stopLoading(){
        // Listeners are detached before cancel so no further frames touch step.
        if(animator != null){
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    public void startLoading(){
        if(animator == null){
            // Steps 0..11 over 600 ms, linear and repeating forever, which is about 50 ms per
            // step.
            animator = ValueAnimator.ofInt(0, 11);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }else if(!animator.isStarted()){
            animator.start();
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // 360/12 = 30° per stroke; step 3 turns the wheel by 90°.
        float degress = (float) 360 / 12;
        int rotateDegress = (int) (step * degress);

        // For size 96px, strokes are 8px wide and 16px long.
        int lineWidth = size / 12;
        int lineHeight = size / 6;

        paint.setStrokeWidth(lineWidth);

        canvas.rotate(rotateDegress, size / 2, size / 2);
        canvas.translate(size / 2, size / 2);

        for (int i = 0; i <12 ; i++) {
            canvas.rotate(degress);
            // Alpha climbs from 21 for the first stroke to 255 for the last.
            paint.setAlpha((int) (((i+1) * 255f) / 12f));
            // Moves out to the rim, leaving half a stroke width so the round cap stays inside,
            // draws inward, then moves back so the next rotate pivots on the centre.
            canvas.translate(0, -size / 2 + lineWidth/ 2);
            canvas.drawLine(0, 0, 0, lineHeight, paint);
            canvas.translate(0, size / 2 - lineWidth / 2);
        }
        canvas.restoreToCount(saveCount);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs; the drawing assumes a size × size square.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor. The animation runs only while the reported
        // visibility is VISIBLE.
        if(visibility == View.VISIBLE){
            startLoading();
        }else{
            stopLoading();
        }
    }
}
