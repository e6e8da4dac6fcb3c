package com.mivaro.mobile.epa.redpacket.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the next pulse when the reset phase ends, which keeps the loop going while the shared
 * view stays visible.
 */
final class PulseAnimationListener implements Animation.AnimationListener {
    PulseAnimationListener() {
    }

    @Override
    public final void onAnimationEnd(Animation arg0) {
        if (AnimationHelper.animatedView != null) {
            if (AnimationHelper.animatedView.getVisibility() == View.VISIBLE) {
                AnimationHelper.startPulse(AnimationHelper.animatedView);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public final void onAnimationStart(Animation arg0) {
    }
}
