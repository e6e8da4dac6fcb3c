package com.mivaro.bankcardocr.ui.view;

import android.animation.ValueAnimator;

/**
 * Drives progress, derives sweepAngle from it, then redraws.
 */
class ArcAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressView view;
    final float start, offset;

    ArcAnimationUpdater(CircularProgressView view, float start, float offset) {
        this.view = view;
        this.start = start;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = (Float) animation.getAnimatedValue();
        // For example, start 270, offset 20 and progress 90 give a sweepAngle of 200.
        view.sweepAngle = start - view.progress + offset;
        view.invalidate();
    }
}
