package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.animation.Animation;

/**
 * Passes the end of the slide-out animation to SheetPaySuccessFragment; start and repeat do
 * nothing.
 */
class SlideOutListener implements Animation.AnimationListener {

    final SheetPaySuccessFragment owner;

    SlideOutListener(SheetPaySuccessFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SheetPaySuccessFragment.onSlideOutEnd(this.owner);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
