package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

class IdCardClearClickListener implements View.OnClickListener {

    final LogonCsiIDCardVerifyActivity activity;

    IdCardClearClickListener(LogonCsiIDCardVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.safeKeyboard != null) {
            activity.safeKeyboard.show();
        }
    }
}
