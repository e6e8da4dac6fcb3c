/*
 * Chains the success animation: when the scale animation on the success icon ends, starts the fade
 * on successCompImage and hands the next step to SuccessIconAnimListener, which reveals the text.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.view.animation.Animation;

class IconScaleAnimListener implements Animation.AnimationListener {

    final PaySuccessFragment fragment;

    IconScaleAnimListener(PaySuccessFragment paySuccessFragment) {
        fragment = paySuccessFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.successCompImage.startAnimation(fragment.iconAnim);
        fragment.iconAnim.setAnimationListener(new SuccessIconAnimListener(fragment));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do nothing too
    }
}
