package com.mivaro.mobile.epa.staffcode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mivaro.mobile.epa.utils.CommonUtils2;

class AnimationRepeatListener extends AnimatorListenerAdapter {
    final StaffCodeHomeFragment fragment;

    AnimationRepeatListener(StaffCodeHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On each repeat, connectivity is checked. Once connected, the auth id is queried and the
     * animation is cancelled, so the retries stop.
     */
    @Override
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        if (CommonUtils2.isNetworkConnected()) {
            this.fragment.payCodeLoader.queryAuthId();
            animator.cancel();
        }
    }
}
