package com.mivaro.mobile.paysdk.pay.common.view.CircleProgressView;

import android.view.animation.Animation;

/**
 * Advances the progress ring each time the rotation animation repeats.
 */
class ProgressRotationListener implements Animation.AnimationListener {
    final MaterialProgressDrawable drawable;
    final MaterialProgressDrawable.ProgressRing ring;

    ProgressRotationListener(MaterialProgressDrawable materialProgressDrawable, MaterialProgressDrawable.ProgressRing progressRing) {
        this.drawable = materialProgressDrawable;
        this.ring = progressRing;
    }

    /**
     * Each new run of the rotation starts counting repeats from zero.
     */
    public void onAnimationStart(Animation animation) {
        this.drawable.rotationCount = 0.0f;
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
        this.ring.storeOriginals();
        this.ring.goToNextColor();
        this.ring.setStartTrim(this.ring.getEndTrim());
        // When finishing, the pass that just ended was the closing one. Restore the normal 1333 ms
        // duration and hide the arrow without counting the pass.
        if (this.drawable.finishing) {
            this.drawable.finishing = false;
            animation.setDuration(1333);
            this.ring.setShowArrow(false);
            return;
        }
        // The count wraps within 0..4, so a repeat at 4 goes back to 0.
        this.drawable.rotationCount = (this.drawable.rotationCount + 1.0f) % 5.0f;
    }
}
