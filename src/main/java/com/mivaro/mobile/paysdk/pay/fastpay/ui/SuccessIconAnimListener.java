/*
 * Second step of the success animation. It makes successCompImage visible as its fade starts. When
 * the fade ends, it starts the text fade and installs SuccessTextAnimListener for the last step.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 成功图标动画监听
 */
class SuccessIconAnimListener implements Animation.AnimationListener {

    final PaySuccessFragment fragment;

    SuccessIconAnimListener(PaySuccessFragment paySuccessFragment) {
        fragment = paySuccessFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.successCompImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.successText.startAnimation(fragment.textAnim);
        // The listener is attached right after startAnimation, on the same thread, so it is in
        // place when the fade ends.
        fragment.textAnim.setAnimationListener(new SuccessTextAnimListener(fragment));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Do nothing too
    }
}
