package com.mivaro.mobile.epa.register.activity;

import android.view.View;

/**
 * Click listener bound to the SMS check screen; handling is native.
 */
class VerifyClickListener implements View.OnClickListener {

    final RmCheckSMSActivity activity;

    VerifyClickListener(RmCheckSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);

}
