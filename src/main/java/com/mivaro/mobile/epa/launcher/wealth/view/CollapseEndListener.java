package com.mivaro.mobile.epa.launcher.wealth.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CollapseEndListener extends AnimatorListenerAdapter {
    final ExpandableLayout expandableLayout;

    CollapseEndListener(ExpandableLayout expandableLayout) {
        this.expandableLayout = expandableLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Set before the callback so the callback sees the final state; endCallback must be
        // non-null.
        expandableLayout.expanded = false;
        expandableLayout.endCallback.onAnimationFinished();
    }
}
