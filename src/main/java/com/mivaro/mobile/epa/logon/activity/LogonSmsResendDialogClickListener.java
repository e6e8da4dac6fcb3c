package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

class LogonSmsResendDialogClickListener implements View.OnClickListener {
    final LogonSmsCodeSendListener listener;

    LogonSmsResendDialogClickListener(LogonSmsCodeSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.reserveHook();
    }
}
