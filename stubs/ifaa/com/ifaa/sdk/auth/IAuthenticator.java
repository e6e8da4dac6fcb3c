// Stand-in for the IFAA SDK's IAuthenticator (com.ifaa.sdk.auth): the device's biometric payment
// authenticator.
package com.ifaa.sdk.auth;

import com.ifaa.sdk.auth.message.AuthenticatorMessage;

public interface IAuthenticator {
    boolean isSupported();

    boolean hasEnrolled();

    String getDeviceId();

    int checkUserStatus(String deviceId);

    void startSystemEnrollManger();

    void process(AuthenticatorMessage message, AuthenticatorCallback callback);

    void cancel();
}
