package com.mivaro.bankcardocr.ui.view;

import android.animation.ValueAnimator;

/**
 * Copies each animated value into the view's sweepAngle and redraws. The animator must produce
 * Float values.
 */
class StartAngleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressView view;

    StartAngleUpdater(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.sweepAngle = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
