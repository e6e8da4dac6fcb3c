package com.mivaro.mobile.epa.register.activity;

import android.view.View;

/**
 * Takes the check screen but keeps no reference to it.
 */
class YyResendClickListener implements View.OnClickListener {

    YyResendClickListener(RmCheckSMSActivity activity) {
    }

    @Override
    public native void onClick(View v);

}
