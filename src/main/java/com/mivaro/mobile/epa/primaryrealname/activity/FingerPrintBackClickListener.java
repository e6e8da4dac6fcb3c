package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * The title back button goes through onBackPressed so the activity's back handling applies.
 */
class FingerPrintBackClickListener implements View.OnClickListener {
    final PrnOpenFingerPrintActivity activity;

    FingerPrintBackClickListener(PrnOpenFingerPrintActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
