package com.mivaro.mobile.paysdk.kernel.view.progress.dots;

import android.animation.ValueAnimator;

/**
 * Copies each frame's value into alphas[index] and redraws, so each dot fades with its own
 * animator. The animated value must be an Integer, as ValueAnimator.ofInt produces.
 */
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final IndicatorConfig config;
    final int index;

    AlphaUpdateListener(IndicatorConfig config, int index) {
        this.config = config;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.config.alphas[this.index] = (Integer)animation.getAnimatedValue();
        this.config.invalidateSelf();
    }
}
