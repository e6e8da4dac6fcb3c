package com.mivaro.mobile.epa.utils.fingerprintlogon;

import android.view.View;

/**
 * Cancels the running authentication without recording any statistics event.
 */
final class StopFingerprintClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        FingerprintAuthenticator.getInstance().cancel();
    }
}
