package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

import com.mivaro.mobile.epa.logon.auth.LogonHelper;

class LogonSdkMainLogClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View v) {
        LogonHelper.reportEventStatus0("LogonSdkMainActivity", "");
    }
}
