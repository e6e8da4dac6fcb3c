package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;

/**
 * Hides the ad layout only and leaves adsShown unchanged.
 */
class CloseAdClickListener implements View.OnClickListener {

    final HallCreateFragment owner;

    CloseAdClickListener(HallCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adsLayout.setVisibility(View.GONE);
    }
}
