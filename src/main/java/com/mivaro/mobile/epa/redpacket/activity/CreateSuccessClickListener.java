package com.mivaro.mobile.epa.redpacket.activity;

import android.view.View;

/**
 * Keeps a reference to its activity. onClick has no effect.
 */
class CreateSuccessClickListener implements View.OnClickListener {
    final CreateSuccessActivity activity;

    CreateSuccessClickListener(CreateSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
