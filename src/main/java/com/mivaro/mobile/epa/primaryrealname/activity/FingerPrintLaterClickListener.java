package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * "Later" closes the page without setting a result here.
 */
class FingerPrintLaterClickListener implements View.OnClickListener {
    final PrnOpenFingerPrintActivity activity;

    FingerPrintLaterClickListener(PrnOpenFingerPrintActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
