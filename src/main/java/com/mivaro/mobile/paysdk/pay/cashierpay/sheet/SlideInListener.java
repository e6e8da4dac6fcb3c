package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.View;
import android.view.animation.Animation;

class SlideInListener implements Animation.AnimationListener {

    final SheetPaySuccessFragment owner;

    SlideInListener(SheetPaySuccessFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SuccessFragment.startSuccessTextAnim(this.owner);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The complete image becomes visible when the slide-in starts, not when it ends.
        this.owner.compIcon.setVisibility(View.VISIBLE);
    }
}
