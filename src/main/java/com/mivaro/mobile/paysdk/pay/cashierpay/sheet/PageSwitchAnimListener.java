package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.animation.Animation;

class PageSwitchAnimListener implements Animation.AnimationListener {

    final SuccessFragment fragment;

    PageSwitchAnimListener(SuccessFragment target) {
        fragment = target;
    }

    /*
     * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    /*
     * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /*
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        SuccessFragment.startCompIconAnim(fragment);
    }

}
