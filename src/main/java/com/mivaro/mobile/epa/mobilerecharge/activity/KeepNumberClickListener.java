package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;

/**
 * "保留": the typed number is kept as it is; the correction list closes and the number's carrier
 * and faces are queried.
 */
class KeepNumberClickListener implements View.OnClickListener {
    private final FastPayActivity2 host;

    KeepNumberClickListener(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.hideCorrectPopup();
        host.refreshCarrierInfo();
    }
}
