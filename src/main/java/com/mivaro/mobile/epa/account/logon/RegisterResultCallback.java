package com.mivaro.mobile.epa.account.logon;

import android.os.Bundle;

import com.mivaro.mobile.epa.account.DoubleSignUtil;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.register.RegisterLauncher;

import org.json.JSONObject;

/**
 * The end of a registration that the logon (result 1003) handed over to. A new account that is
 * not logged on yet goes back to the logon page with its logon id; one that registration already
 * logged on reports its device and is offered real-name auth. The proxy screen closes either way.
 */
class RegisterResultCallback implements RegisterLauncher.ResultCallback {

    private final LogonSdkProxyActivity activity;

    RegisterResultCallback(LogonSdkProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(RegisterLauncher.RegisterResult registerResult, String logonId, String message, JSONObject data) {
        switch (registerResult) {
            case REGISTERED:
            case NOTLOGIN:
            case TOLOGIN:
                Bundle bundle = new Bundle();
                bundle.putString("logonId", logonId);
                LogonProxyUtil.getInstance().startLogonActivity(activity, bundle, null);
                break;
            case LOGONIN:
                DoubleSignUtil.uploadDeviceInfo(activity);
                AuthManager2.getInstance().startAuth(activity, AuthManager2.AuthSource.SOURCE_DEFAULT,
                        AuthManager2.AuthSource.SOURCE_DEFAULT);
                break;
            default:
                break;
        }
        activity.finish();
    }
}
