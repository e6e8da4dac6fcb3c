package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

import com.unicom.xiaowo.account.shield.callback.AuthCallback;
import com.unicom.xiaowo.account.shield.callback.CallbackDispatcher;
import com.unicom.xiaowo.account.shield.util.ToastUtils2;

class QuickLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;
    QuickLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An unchecked box blocks login: it shows the configured toast for the current mode and
        // dispatches no callback.
        boolean isChecked = activity.mCb_check.isChecked();
        if (!isChecked) {
            String toastText;
            if (activity.useXml) {
                toastText = activity.mLoginPageConfig.getPrivacyUnCheckedToastText();
            } else {
                toastText = activity.mLoginThemeConfig.getPrivacyUnCheckedToastText();
            }
            ToastUtils2.show(activity.mContext, toastText);
            return;
        }
        // An expired auth code reports a proxy failure instead of starting the login.
        if (AuthCallback.getInstance().isAuthCodeExpired()) {
            CallbackDispatcher.getInstance().dispatchProxyFail("授权码已过期，请重新获取");
        } else {
            activity.quickLogin(activity.mContext);
        }
    }
}
