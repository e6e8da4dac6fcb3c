package com.mivaro.mobile.epa.logon.auth;

/**
 * Result of the unicom one-tap log-on SDK (CuccLogonManager.preGetToken2).
 */
public interface LogonCallback2 {

    void onSuccess(String token);

    void onFailure(String code, String message);
}
