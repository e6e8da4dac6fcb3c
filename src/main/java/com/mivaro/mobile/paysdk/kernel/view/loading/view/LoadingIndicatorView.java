package com.mivaro.mobile.paysdk.kernel.view.loading.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.view.progress.dots.BounceDrawable;

/**
 * Draws a BounceDrawable inside the padding and runs its animation only while attached and
 * VISIBLE.
 */
public class LoadingIndicatorView extends View {
    private BounceDrawable indicator;
    private boolean startPending;

    public LoadingIndicatorView(Context context) {
        super(context);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * The old drawable loses its callback and scheduled work so it can no longer invalidate this
     * view. Bounds are assigned only in onSizeChanged, so a drawable set after layout gets bounds
     * at the next size change.
     */
    public void setIndicator(BounceDrawable d) {
        if (this.indicator != d) {
            if (this.indicator != null) {
                this.indicator.setCallback(null);
                this.unscheduleDrawable(this.indicator);
            }

            this.indicator = d;
            if (d != null) {
                this.indicator.setCallback(this);
            }

            this.postInvalidate();
        }
    }
    /**
     * Only marks a pending start and requests a draw; onDraw starts the animation after the first
     * frame is drawn. Does nothing unless this view itself is VISIBLE.
     */
    void startIndicator() {
        if (this.getVisibility() == VISIBLE) {
            if (this.indicator instanceof Animatable) {
                this.startPending = true;
            }

            this.postInvalidate();
        }

    }

    /**
     * Clearing startPending stops a later onDraw from restarting the animation.
     */
    void stopIndicator() {

        if (this.indicator instanceof Animatable) {
            this.indicator.stop();
            this.startPending = false;
        }
        this.postInvalidate();
    }
    @Override
    public void invalidateDrawable(Drawable dr) {
        // Drawable bounds are relative to the padded origin used in onDraw, so they are shifted by
        // padding and scroll before invalidating just that rectangle.
        if (this.verifyDrawable(dr)) {
            Rect dirty = dr.getBounds();
            int scrollX = this.getScrollX() + this.getPaddingLeft();
            int scrollY = this.getScrollY() + this.getPaddingTop();
            this.invalidate(dirty.left + scrollX, dirty.top + scrollY, dirty.right + scrollX, dirty.bottom + scrollY);
        } else {
            super.invalidateDrawable(dr);
        }

    }
    @Override
    protected  void onAttachedToWindow() {
        super.onAttachedToWindow();
        startIndicator();
        LogUtils2.logDebug("LoadingIndicatorView","onAttachedToWindow");
    }

    @Override
    protected  void onDetachedFromWindow() {
        this.stopIndicator();
        super.onDetachedFromWindow();
        LogUtils2.logDebug("LoadingIndicatorView","onDetachedFromWindow");
    }

    @Override
    protected  void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.indicator != null) {
            int saveCount = canvas.save();
            canvas.translate((float)this.getPaddingLeft(), (float)this.getPaddingTop());
            this.indicator.draw(canvas);
            canvas.restoreToCount(saveCount);
            // the animation is started on the first draw after a start request
            if (this.startPending && this.indicator instanceof Animatable) {
                this.indicator.start();
                this.startPending = false;
            }
        }

    }

    @Override
    protected  void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int right = this.getPaddingRight();
        int left = this.getPaddingLeft();
        int bottom = this.getPaddingBottom();
        int top = this.getPaddingTop();
        // The drawable gets the content size without padding, e.g. w=100 with 10+10 padding gives
        // dw=80. onDraw translates by the padding, so bounds start at 0,0.
        int dw = w - (left + right);
        int dh = h - (top + bottom);
        if (this.indicator != null) {
            this.indicator.setBounds(0, 0, dw, dh);
        }

    }
    @Override
    protected  void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor; startIndicator still checks this view's own visibility.
        if (visibility == GONE|| visibility == INVISIBLE) {
            this.stopIndicator();
        } else {
            this.startIndicator();
        }
        LogUtils2.logDebug("LoadingIndicatorView","onVisibilityChanged");
    }

    @Override
    public void setVisibility(int visibility) {
        // super.setVisibility also dispatches onVisibilityChanged, so start or stop may run twice.
        // Both tolerate that, because start only sets a flag and stop ends only started animators.
        if (this.getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                this.stopIndicator();
            } else {
                this.startIndicator();
            }
        }

    }

    @Override
    protected  boolean verifyDrawable(Drawable who) {
        // Lets the drawable's invalidate and schedule callbacks reach this view.
        return who == this.indicator || super.verifyDrawable(who);
    }
}
