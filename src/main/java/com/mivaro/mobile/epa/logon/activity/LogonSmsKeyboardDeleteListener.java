package com.mivaro.mobile.epa.logon.activity;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

class LogonSmsKeyboardDeleteListener implements NewSafeKeyboard.DeleteListener {
    final LogonSmsCodeVerifyActivity activity;

    LogonSmsKeyboardDeleteListener(LogonSmsCodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnDeleteClicked() {
        if(activity.digitsView!=null){
            activity.digitsView.removeLastDigit();
        }
    }
}
