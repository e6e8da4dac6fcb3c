package com.mivaro.mobile.epa.network.ui;

import android.view.View;

/**
 * Back button of the IP query page: it only closes the activity.
 */
class FinishClickListener implements View.OnClickListener {
    final NetworkQueryIPActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    FinishClickListener(NetworkQueryIPActivity activity) {
        this.activity = activity;
    }
}
