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
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        fragment.trackHotExchangeExposure();
    }
}
