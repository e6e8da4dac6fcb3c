package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;

/**
 * Hides the ad layout only; adVisible and hasAds stay unchanged.
 */
class CloseAdClickListener2 implements View.OnClickListener {

    final JoinedHallFragment fragment;

    CloseAdClickListener2(JoinedHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adLayout.setVisibility(View.GONE);
    }
}
