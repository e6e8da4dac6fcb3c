package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * The confirm button starts opening fingerprint pay; the result is handled in the activity.
 */
class FingerPrintOpenClickListener implements View.OnClickListener {
    final PrnOpenFingerPrintActivity activity;

    FingerPrintOpenClickListener(PrnOpenFingerPrintActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.openFingerPrintPay();
    }
}
