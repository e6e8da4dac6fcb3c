package com.mivaro.mobile.epa.account.membercenter2;

import android.view.View;

/**
 * Re-runs task exposure tracking on every layout change.
 */
class TaskLayoutChangeListener implements View.OnLayoutChangeListener {
    final MemberCenterHomeFragment fragment;

    TaskLayoutChangeListener(MemberCenterHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int i, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.trackTaskExposure();
    }
}
