package com.mivaro.mobile.yunxin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small-video recorder's time bar: the recorded part of the longest recording, drawn from
 * the left; red while letting go would cancel the recording (setRemove(true)).
 */
public class VideoProcessView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 100;
    private int mProgress;
    private boolean mRemove;

    public VideoProcessView(Context context) {
        this(context, null);
    }

    public VideoProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setRemove(boolean remove) {
        mRemove = remove;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMax <= 0) {
            return;
        }
        mPaint.setColor(mRemove ? Color.RED : Color.GREEN);
        float width = getWidth() * Math.min(mProgress, mMax) / (float) mMax;
        canvas.drawRect(0, 0, width, getHeight(), mPaint);
    }
}
