package com.mivaro.mobile.epa.logon.auth;

import com.mivaro.mobile.epa.logon.LogonSdkManager;

/**
 * Registers the callback told of the account before log-on; LogonManager keeps it.
 */
public class LogonAccountNotifier {

    private static final LogonAccountNotifier INSTANCE = new LogonAccountNotifier();

    public static LogonAccountNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * As LogonManager.setPreLoginListener: only the first non-null callback is kept.
     */
    public void setAccountCallback(LogonSdkManager.AccountCallback callback) {
        LogonManager.getInstance().setPreLoginListener(callback);
    }
}
