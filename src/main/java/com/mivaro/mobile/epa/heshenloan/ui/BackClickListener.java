package com.mivaro.mobile.epa.heshenloan.ui;

import android.view.View;

/**
 * Sends the header back button through the same rules as the hardware back key.
 */
class BackClickListener implements View.OnClickListener {
    private final HSLoanActivity activity;

    BackClickListener(HSLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
