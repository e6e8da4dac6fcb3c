package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

import com.unicom.xiaowo.account.shield.callback.CallbackDispatcher;

class LogOneKeyClickListener implements View.OnClickListener {

    final LoginActivity activity;
    LogOneKeyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uploads log code "1010" before reporting the cancel.
        activity.uploadLog(activity.mContext, "1010");
        CallbackDispatcher.getInstance().notifyCancel();
    }
}
