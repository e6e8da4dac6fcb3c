package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * Closes the page; this listener sets no result of its own.
 */
class FpOpenCloseClickListener implements View.OnClickListener {
    final PrnFPOpenActivity activity;

    FpOpenCloseClickListener(PrnFPOpenActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
