package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens on showAdAnimation. When the fade ends, it removes the ad layout and clears adVisible.
 */
class HideBannerAnimationListener implements Animation.AnimationListener {

    final UnjoinedHallFragment fragment;

    HideBannerAnimationListener(UnjoinedHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.adLayout.setVisibility(View.GONE);
        fragment.adVisible = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
