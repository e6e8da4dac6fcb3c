package com.mivaro.mobile.paysdk.pay.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Filled circle with a checkmark that is drawn progressively as the animator runs.
 */
public class PaySdkFastPaySuccessView extends View {

    private int viewSize = -1;
    private int strokeColor = Color.WHITE;
    private int fillColor = Color.parseColor("#00C29E");
    private float strokeWidth = 8.0f;
    private Paint strokePaint;
    private Paint fillPaint;
    private Path path;
    private PathMeasure pathMeasure;
    private ValueAnimator animator;
    float progress;
    private float pathLength;

    public PaySdkFastPaySuccessView(Context context) {
        this(context, null);
    }

    public PaySdkFastPaySuccessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(strokeColor);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new SuccessAnimListener(this));
        animator.setDuration(500L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Geometry is built on the first draw, once the width is known; -1 marks it as not built,
        // and it is not rebuilt on later resizes.
        if (viewSize == -1) {
            viewSize = (getWidth() > 80) ? getWidth() : 80;
            viewSize = getWidth();
            path = new Path();

            Path checkPath = new Path();
            // Points are fractions of the size: at 100 px the check runs (25,51) to (41,64) to
            // (73,33).
            checkPath.moveTo((float) (0.25 * viewSize), (float) (0.51 * viewSize));// 逗号左边moveTo点的x坐标，逗号右边moveTo点的y坐标
            checkPath.lineTo((float) (0.41 * viewSize), (float) (0.64 * viewSize));// 逗号左边lineTo点的x坐标，逗号右边lineTo点的y坐标
            checkPath.lineTo((float) (0.73 * viewSize), (float) (0.33 * viewSize));// 逗号左边lineTo点的x坐标，逗号右边lineTo点的y坐标
            pathMeasure = new PathMeasure();
            pathMeasure.setPath(checkPath, false);
            pathLength = pathMeasure.getLength();
        }

        if (path == null) {
            return;
        }

        // Centre and radius come from the width alone, so the circle assumes a square view.
        canvas.drawCircle(viewSize / 2, viewSize / 2, viewSize / 2, fillPaint);

        path.reset();
        path.lineTo(0, 0);
        // Progress runs 0 to 1, so a 60 px check at progress 0.5 draws its first 30 px.
        float stop = pathLength * progress;
        pathMeasure.getSegment(0f, stop, path, true);
        canvas.drawPath(path, strokePaint);
    }

    public void startAnimation() {
        // Stroke width is set only here, before the animation starts.
        strokePaint.setStrokeWidth(strokeWidth);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator from updating a view that is no longer attached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
