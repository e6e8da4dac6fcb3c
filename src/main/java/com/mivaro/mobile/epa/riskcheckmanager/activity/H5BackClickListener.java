package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.view.View;

/**
 * Sends the back icon click to the H5 activity's onBackPressed.
 */
class H5BackClickListener implements View.OnClickListener {

    final RcmH5Activity activity;

    H5BackClickListener(RcmH5Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
