// Stand-in for the IFAA SDK's AuthenticatorCallback (com.ifaa.sdk.auth).
package com.ifaa.sdk.auth;

import com.ifaa.sdk.auth.message.AuthenticatorResponse;

public interface AuthenticatorCallback {
    void onResult(AuthenticatorResponse response);

    void onStatus(int status);
}
