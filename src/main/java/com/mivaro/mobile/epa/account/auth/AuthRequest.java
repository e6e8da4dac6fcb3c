package com.mivaro.mobile.epa.account.auth;

/**
 * The card holder's certificate sent with a quick-sign SMS request (AuthNetHelper.setAuthRequest).
 */
public class AuthRequest {
    public String certNo;
}
