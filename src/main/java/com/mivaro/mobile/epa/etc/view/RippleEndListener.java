package com.mivaro.mobile.epa.etc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * Takes one ripple circle off the connecting view once its animation has run out.
 */
class RippleEndListener extends AnimatorListenerAdapter {

    private final EtcConnetingView view;
    private final ImageView ripple;

    RippleEndListener(EtcConnetingView view, ImageView ripple) {
        this.view = view;
        this.ripple = ripple;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.moveCircle.removeView(ripple);
    }
}
