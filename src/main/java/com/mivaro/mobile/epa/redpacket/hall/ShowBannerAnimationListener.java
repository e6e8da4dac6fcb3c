package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens on hideAdAnimation. When the fade ends, it shows the ad layout again and sets adVisible.
 */
class ShowBannerAnimationListener implements Animation.AnimationListener {

    final UnjoinedHallFragment fragment;

    ShowBannerAnimationListener(UnjoinedHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.adLayout.setVisibility(View.VISIBLE);
        fragment.adVisible = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
