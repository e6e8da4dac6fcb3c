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
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        fragment.trackTaskExposure();
    }
}
