package com.obrinor.jsykt.http.business.request;

/**
 * Payload for third-party login, sent as BaseRequest data. All three fields start null and nothing
 * here checks them.
 */
public class ThirdLoginParam {

    private String  authCode;
    private String  packageName;
    private String  signHash;

    public String getAuthCode() {
        return authCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSignHash() {
        return signHash;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSignHash(String signHash) {
        this.signHash = signHash;
    }
}
