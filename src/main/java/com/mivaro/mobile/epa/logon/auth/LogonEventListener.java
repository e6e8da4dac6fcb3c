package com.mivaro.mobile.epa.logon.auth;

/**
 * Result of the telecom one-tap log-on SDK (CtccAuthManager.preLogin).
 */
public interface LogonEventListener {

    void onSuccess(String accessToken, String authCode);

    void onFailure(String code, String message);
}
