package com.mivaro.bankcardocr.ui.view;

import android.animation.ValueAnimator;

/**
 * Copies each animated value into trimProgress without redrawing. The animator must produce Float
 * values.
 */
class SweepResetUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CircularProgressView view;

    SweepResetUpdater(CircularProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.trimProgress = (Float) animation.getAnimatedValue();
    }
}
