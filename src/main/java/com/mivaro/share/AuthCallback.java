package com.mivaro.share;

/**
 * ShareManager passes ERR_ERROR with an empty AuthResult2 when no request is sent.
 */
public interface AuthCallback {
    void onAuthResult(AuthErrorCode errorCode, AuthResult2 result);
}
