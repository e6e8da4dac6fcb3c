package com.mivaro.mobile.epa.model.account;

/**
 * Reply of the password checks (pay password, log-on password, ID card), filled by fastjson from
 * the reply's JSON: whether it succeeded and the session id the next password step sends.
 */
public class PasswordBean {
    private String success;
    private String pwdSessionId;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getPwdSessionId() {
        return pwdSessionId;
    }

    public void setPwdSessionId(String pwdSessionId) {
        this.pwdSessionId = pwdSessionId;
    }
}
