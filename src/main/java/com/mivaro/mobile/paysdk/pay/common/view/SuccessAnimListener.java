package com.mivaro.mobile.paysdk.pay.common.view;

import android.animation.ValueAnimator;

/**
 * Requires a float animator, because the animated value is cast to Float. Each update stores
 * progress and redraws.
 */
class SuccessAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final PaySdkFastPaySuccessView view;

    SuccessAnimListener(PaySdkFastPaySuccessView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.progress = ((Float) animation.getAnimatedValue()).floatValue();
        this.view.invalidate();
    }
}
