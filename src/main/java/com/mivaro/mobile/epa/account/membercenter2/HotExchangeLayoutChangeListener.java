package com.mivaro.mobile.epa.account.membercenter2;

import android.view.View;

/**
 * Re-runs hot exchange exposure tracking on every layout change.
 */
class HotExchangeLayoutChangeListener implements View.OnLayoutChangeListener {
    final MemberCenterHomeFragment fragment;

    HotExchangeLayoutChangeListener(MemberCenterHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int i, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.trackHotExchangeExposure();
    }
}
