package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.animation.Animation;

/**
 * At the end of the slide-out animation the success page moves on as after its text animation
 * (the lead pages, or the end of the SDK); start and repeat do nothing.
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
        new PageNextAnimListener(this.owner).onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
