package com.mivaro.mobile.paysdk.kernel.view.popup;

import android.view.animation.Animation;

/**
 * The animating flag makes dismiss() ignore repeat calls while the exit animation runs.
 */
class DismissAnimationListener implements Animation.AnimationListener {
    final BottomPopupDialog dialog;

    DismissAnimationListener(BottomPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.dialog.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.animating = false;
        // The real dismiss is posted instead of run inside the animation callback, and any
        // exception it throws is swallowed.
        this.dialog.contentView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.superDismiss();
                } catch (Exception e) {
                    ;
                }

            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
