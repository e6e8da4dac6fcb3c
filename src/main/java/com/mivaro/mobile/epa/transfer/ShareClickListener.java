package com.mivaro.mobile.epa.transfer;

import android.view.View;

/**
 * Sends a click on the share button to shareQrScreenshot of the owning activity.
 */
class ShareClickListener implements View.OnClickListener {
    final TransferShareActivity activity;

    ShareClickListener(TransferShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareQrScreenshot();
    }
}
