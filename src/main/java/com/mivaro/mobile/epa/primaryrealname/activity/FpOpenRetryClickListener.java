package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * Retries opening fingerprint pay on the same activity.
 */
class FpOpenRetryClickListener implements View.OnClickListener {
    final PrnFPOpenActivity activity;

    FpOpenRetryClickListener(PrnFPOpenActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.openFingerprintPay();
    }
}
