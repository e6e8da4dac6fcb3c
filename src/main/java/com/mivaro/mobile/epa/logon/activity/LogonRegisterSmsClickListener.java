package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

class LogonRegisterSmsClickListener implements View.OnClickListener {
    final LogonWithRegisterSMSVertifyActivity activity;

    LogonRegisterSmsClickListener(LogonWithRegisterSMSVertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.safeKeyboard!=null) {
            activity.safeKeyboard.dismissPopup();
        }
    }
}
