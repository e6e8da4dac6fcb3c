package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

import com.mivaro.mobile.epa.logon.auth.LogonHelper;

/**
 * gesture password expired click listener
 */
class LogonSdkGestureExpiredClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View v) {
        LogonHelper.reportEventStatus0("LogonSdkMainActivity", "手势密码已失效-重新登录");
    }
}
