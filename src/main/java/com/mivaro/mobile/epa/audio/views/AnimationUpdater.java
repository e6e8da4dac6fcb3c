package com.mivaro.mobile.epa.audio.views;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;

/**
 * Moves the floating window along each frame of the edge-snap animation.
 */
class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FloatingWindow owner;
    final View view;

    AnimationUpdater(FloatingWindow window, View animatedView) {
        owner = window;
        view = animatedView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Point point = (Point) animator.getAnimatedValue();
        // Points are raw screen coordinates, so the status bar height is subtracted from y,
        // matching how dragging places the window.
        if (owner.context != null) {
            owner.getLayoutParams().x = (int) point.x;
            owner.getLayoutParams().y = (int) (point.y - owner.statusBarHeight);
            owner.getWindowManager().updateViewLayout(view, owner.getLayoutParams());
        }

    }
}
