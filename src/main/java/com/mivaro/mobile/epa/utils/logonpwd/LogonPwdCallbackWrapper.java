package com.mivaro.mobile.epa.utils.logonpwd;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;

/**
 * @desc logonPwdInterface回调包装类
 */
final class LogonPwdCallbackWrapper implements LogonPwdManager.ResultCallback {

    final Activity activity;
    final LogonPwdManager.ResultCallback callback;

    LogonPwdCallbackWrapper(Activity activity, LogonPwdManager.ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(LogonPwdManager.Result2 result, String tips) {
        if (result == LogonPwdManager.Result2.SUCCESS) {
            if (EPApp.instance.isLoggedIn()) {
                HandlerLogonOperation.getInstance().logonOut("RETRIVE_LOGON_PWD");
                Bundle bundle = new Bundle();
                bundle.putBoolean("toHome", true);
                LogonProxyUtil.getInstance().startLogonActivity(activity, bundle, null);
            }
        }
        if (callback != null) {
            callback.onResult(result, tips);
        }
    }
}
