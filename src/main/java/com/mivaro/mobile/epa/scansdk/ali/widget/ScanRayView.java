package com.mivaro.mobile.epa.scansdk.ali.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.mivaro.mobile.epa.scansdk.R;

/**
 * 扫描线动画视图
 */
public class ScanRayView extends View {
    private ValueAnimator animator;
    private Paint paint;
    private Bitmap scanLine;
    private Rect lineSrcRect;
    private Rect lineDestRect;
    private ScaleFinderView finderView = null;
    private Context context;

    public ScanRayView(Context context) {
        this(context,null);

    }

    public ScanRayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        scanLine = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sc_scan_line);
        int lineWidth = scanLine.getWidth();
        int lineHeight = scanLine.getHeight();
        lineSrcRect = new Rect(0, 0, lineWidth, lineHeight);
        // The destination is 1.5 times the bitmap height. Its width here is replaced on each
        // animation update.
        lineDestRect = new Rect(0, 0, getWidth(), (int)(lineHeight * 1.5));
    }
    /**
     * Clearing the animator makes the next start rebuild it.
     */
    public void stopAnimation() {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
    }
    public void startAnimation() {
        // The height is read on each animation update. For a height of 600 and a 20 px
        // line, the range is 0 to 570, so the stretched line never passes the bottom.
        if (animator == null) {
            final int duration = 2000;
            animator = ValueAnimator.ofInt(0, getHeight() - (int)(scanLine.getHeight() * 1.5));
            animator.setDuration(duration);
            // Each 2000 ms sweep repeats forever until stopAnimation.
            animator.setRepeatCount(Animation.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final int value = (int) (animation.getAnimatedFraction()
                            * (getHeight() - (int)(scanLine.getHeight() * 1.5)));
                    lineDestRect = new Rect(0, value, getWidth(), value + (int)(scanLine.getHeight() * 1.5));
                    invalidate();
                }
            });
        }
        // Also restarts an animator that already exists.
        animator.start();
    }
    public void setFinderView(ScaleFinderView finderView) {
        this.finderView = finderView;
    }

    @Override
    public void draw(Canvas canvas) {
        int[] pos = new int[2];
        getLocationOnScreen(pos);
        if(finderView != null) {
            int[] finderPos = new int[2];
            finderView.getLocationOnScreen(finderPos);
            // Only y is converted to be relative to the finder view's screen position. x is used
            // as read from the screen.
            pos[1] = pos[1] - finderPos[1];
            // Keeps the finder's clear rect on top of this view. The scan line is drawn only when
            // a finder view is set.
            finderView.setFinderRect(pos[0], pos[1], pos[0] + getWidth(), pos[1] + getHeight());
            canvas.drawBitmap(scanLine, lineSrcRect, lineDestRect, paint);
        }
        super.draw(canvas);
    }
}
