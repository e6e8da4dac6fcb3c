package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;
import android.view.animation.Animation;

/**
 * Runs when the animation ends and makes the HallCreateFragment ad layout visible and sets
 * adsShown.
 */
class ShowAdAnimationListener implements Animation.AnimationListener {

    final HallCreateFragment owner;
    ShowAdAnimationListener(HallCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.adsLayout.setVisibility(View.VISIBLE);
        owner.adsShown = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
