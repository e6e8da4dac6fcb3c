package com.mivaro.mobile.epa.logon.auth;

import com.mivaro.mobile.epa.logon.LogonSdkManager;

/**
 * Holds the launcher that receives log-on results; the launcher itself is kept by LogonManager.
 */
public class LogonListenerHolder {

    private static final LogonListenerHolder INSTANCE = new LogonListenerHolder();

    public static LogonListenerHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Null clears the launcher, so no further result is delivered.
     */
    public void setListener(LogonSdkManager.LoginLauncher listener) {
        LogonManager.getInstance().setCallback(listener);
    }
}
