package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the hide animation, the layout is set to GONE and marked hidden so a downward
 * swipe can show it again.
 */
class HideAdAnimationListener implements Animation.AnimationListener {
    final JoinedHallFragment fragment;

    HideAdAnimationListener(JoinedHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.adLayout.setVisibility(View.GONE);
        fragment.adVisible = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
