package com.mivaro.mobile.epa.account.auth;

import android.app.Activity;

import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

/**
 * Opens advanced real-name authentication where a scanned code asks for it. Creating one starts
 * the flow; when the flow needs the user to log on again, an automatic log-on follows.
 */
public class AuthActivityLauncher implements AuthManager.AuthCallback {

    public AuthActivityLauncher(Activity activity) {
        AuthManager.startAdvancedAuth(activity, SourceConfig.SourceType.EPP_ANDROID, null, null, this);
    }

    @Override
    public void callback(AuthResult2 authResult) {
        if (authResult == AuthResult2.NEEDLOGON) {
            HandlerLogonOperation.getInstance().autoLogon("CHANNEL_ADVANCED_AUTH");
        }
    }
}
