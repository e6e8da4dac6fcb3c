package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;
import android.view.animation.Animation;

/**
 * The layout is marked visible only when the animation ends, so an upward swipe during the
 * animation does not start hiding.
 */
class ShowAdAnimationListener2 implements Animation.AnimationListener {

    final JoinedHallFragment fragment;

    ShowAdAnimationListener2(JoinedHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.adLayout.setVisibility(View.VISIBLE);
        fragment.adVisible = true;

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
