package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

import com.unicom.xiaowo.account.shield.callback.CallbackDispatcher;

class LogOneKeyAltClickListener implements View.OnClickListener {

    final LoginActivity activity;
    LogOneKeyAltClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uploads log code "1011" before reporting the account switch.
        activity.uploadLog(activity.mContext, "1011");
        CallbackDispatcher.getInstance().notifySwitchAccount();
    }
}
