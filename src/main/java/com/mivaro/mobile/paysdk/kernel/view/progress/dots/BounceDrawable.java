package com.mivaro.mobile.paysdk.kernel.view.progress.dots;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * draw() casts this to IndicatorConfig, so only that subclass can be drawn. Animators are created
 * lazily on the first start().
 */
public abstract class BounceDrawable extends Drawable implements Animatable {
    private Paint paint = new Paint();
    private int alpha = 255;
    protected Rect bounds = new Rect();
    private ArrayList<ValueAnimator> animators;
    private boolean initialized;

    public BounceDrawable() {
        super();
        // -1 is 0xFFFFFFFF, opaque white.
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public void draw(Canvas canvas) {
        Paint paint = this.paint;
        // three dots centred horizontally, each with its own animated alpha
        float circleSpacing = ((IndicatorConfig)this).spacing;
        // The width holds six radii plus two spacings. For width 100 and spacing 10, the radius is
        // 80/6≈13.33 and x=50-(10+26.67)=13.33, giving dot centres at 13.33, 50 and 86.67. The /2
        // terms use integer division.
        float radius = (this.getBoundsWidth() - circleSpacing * 2.0F) / 6.0F;
        float x = this.getBoundsWidth() / 2 - (circleSpacing + radius * 2.0F);
        float y = this.bounds.height() / 2;

        for(int i = 0; i < 3; ++i) {
            canvas.save();
            float translateX = circleSpacing * (float)i + (radius * 2.0F * (float)i + x);
            canvas.translate(translateX, y);
            paint.setAlpha(((IndicatorConfig)this).alphas[i]);
            canvas.drawCircle(0.0F, 0.0F, radius, paint);
            canvas.restore();
        }

    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public int getOpacity() {
        return -1;
    }

    /**
     * createAnimators() runs only once. A null result leaves start() and stop() as no-ops from
     * then on, since initialized is already true.
     */
    public void start() {
        if (!this.initialized) {
            this.animators = this.createAnimators();
            this.initialized = true;
        }

        if(animators==null){
            return;
        }
        boolean started = false;

        // only the first animator is checked, they all start together
        Iterator<ValueAnimator> iterator = this.animators.iterator();
        if (iterator.hasNext()) {
            started = iterator.next().isStarted();
        }

        if (!started) {
            for(int i = 0; i < this.animators.size(); ++i) {
                this.animators.get(i).start();
            }

            this.invalidateSelf();
        }

    }

    /**
     * end() jumps to the final values, so after a stop dots 0 and 1 remain at 78 and dot 2 at 255.
     */
    public void stop() {
        if(animators!=null){
            Iterator<ValueAnimator> iterator = this.animators.iterator();

            while(iterator.hasNext()) {
                ValueAnimator animator = iterator.next();
                if (animator != null && animator.isStarted()) {
                    animator.end();
                }
            }

        }
    }

    /**
     * Returns false before the first start().
     */
    public boolean isRunning() {
        if (this.animators == null) {
            return false;
        }
        Iterator<ValueAnimator> iterator = this.animators.iterator();
        if (iterator.hasNext()) {
            return iterator.next().isRunning();
        }
        return false;
    }

    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        this.bounds = new Rect(left, top, right, bottom);
    }

    public int getBoundsWidth() {
        return this.bounds.width();
    }


    public abstract ArrayList<ValueAnimator> createAnimators();
}
