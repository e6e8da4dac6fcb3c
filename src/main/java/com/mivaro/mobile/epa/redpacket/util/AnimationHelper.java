package com.mivaro.mobile.epa.redpacket.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Runs a repeating pulse. startPulse grows and fades the view, resetPulse brings it back, and
 * PulseAnimationListener starts the next pulse while the view is visible.
 */
public class AnimationHelper {
    /**
     * One shared view: starting a pulse on a second view moves the loop and stopAnimation onto
     * that view.
     */
    static View animatedView;

    public static void startPulse(View pulsedView) {
        animatedView = pulsedView;

        // true makes both child animations use the set's interpolator.
        AnimationSet anim = new AnimationSet(true);
        Animation scaleAnim =
                new ScaleAnimation(
                        1.0f,         // float fromX
                        1.3f,         // float toX
                        1.0f,         // float fromY
                        1.3f,         // float toY
                        Animation.RELATIVE_TO_SELF, // int pivotXType
                        .5f,                        // float pivotXValue
                        Animation.RELATIVE_TO_SELF, // int pivotYType
                        .5f);                       // float pivotYValue

        AlphaAnimation alphaAnim =
                new AlphaAnimation(
                        1.0f,
                        0.4f);

        anim.addAnimation(scaleAnim);
        anim.addAnimation(alphaAnim);
        // One full pulse takes 800 ms: 200 ms out here, 600 ms back in resetPulse.
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateInterpolator());
        // Holds the end state of 1.3x scale and 0.4 alpha, so the view does not jump back before
        // resetPulse starts from the same values.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // A view that is not visible ends the loop, and nothing here restarts it when the
                // view is shown again.
                if (animatedView != null) {
                    if (animatedView.getVisibility() == View.VISIBLE) {
                        resetPulse(animatedView);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        pulsedView.startAnimation(anim);

    }

    static void resetPulse(View v) {
        animatedView = v;

        AnimationSet anim = new AnimationSet(true);
        Animation scaleAnim =
                new ScaleAnimation(
                        1.3f,         // float fromX
                        1.0f,         // float toX
                        1.3f,         // float fromY
                        1.0f,         // float toY
                        Animation.RELATIVE_TO_SELF, // int pivotXType
                        .5f,                        // float pivotXValue
                        Animation.RELATIVE_TO_SELF, // int pivotYType
                        .5f);                       // float pivotYValue

        AlphaAnimation alphaAnim =
                new AlphaAnimation(
                        0.4f,
                        1.0f);

        anim.addAnimation(scaleAnim);
        anim.addAnimation(alphaAnim);
        anim.setDuration(600);
        anim.setInterpolator(new DecelerateInterpolator());
        // No fill after, so the view is left at normal size and full opacity once the reset ends.
        anim.setFillAfter(false);
        anim.setAnimationListener(new PulseAnimationListener());

        v.startAnimation(anim);
    }


    /**
     * 停止动画
     */
    public static void stopAnimation(){
        if (animatedView != null) {
            animatedView.clearAnimation();
        }

    }
}
