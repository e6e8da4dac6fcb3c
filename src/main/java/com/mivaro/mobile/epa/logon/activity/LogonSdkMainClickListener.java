package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

/**
 * logon main forget click listener
 */
class LogonSdkMainClickListener implements android.view.View.OnClickListener {
    final LogonSdkMainActivity activity;

    LogonSdkMainClickListener(LogonSdkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogonOperationUtil.getInstance().retrievePassword(activity,
                LogonUserInfoUtil.getUserLogonInfo() == null ? "" : LogonUserInfoUtil.getUserLogonInfo().getLogonName());
    }
}
