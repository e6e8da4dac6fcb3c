package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.account.auth.AuthManager.AuthCallback;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;

/**
 * Used where a callback is required but the result is ignored.
 */
final class EmptyAuthCallback implements AuthCallback {
    EmptyAuthCallback() {
    }

    @Override
    public void callback(AuthResult2 authResult2) {
    }
}
