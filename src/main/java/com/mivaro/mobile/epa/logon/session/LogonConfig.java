package com.mivaro.mobile.epa.logon.session;

/**
 * Mutable holder for one logon attempt's inputs and flags. Setters store values as given, with no
 * checks, so null and empty strings are kept.
 */
public class LogonConfig {
    private String userName;
    private String mobile;
    private String userPassword;
    private String remark;
    private boolean smsSent;
    private String verifyType;
    private String smsCode;
    private boolean agreementChecked;
    private boolean fingerprintEnabled;
    private String sessionId;
    private boolean rememberLogin;
    private String loginToken;
    private boolean faceLoginEnabled;
    private boolean fromThirdApp;
    private String tag;
    private int launchCount;
    private String entryType;
    private boolean gestureExpired;
    private boolean pwdLogonFirst;
    private boolean pwdLoginOnly;
    private boolean guideBindPhone;
    private boolean bindPhoneScene;
    private boolean otherLogonHidden;
    private boolean moreWayHidden;

    /**
     * Every boolean field already starts false; this assignment restates that default.
     */
    public LogonConfig() {
        faceLoginEnabled = false;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public boolean isAgreementChecked() {
        return faceLoginEnabled;
    }

    public boolean isFaceLoginEnabled() {
        return agreementChecked;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFingerprintEnabled() {
        return fingerprintEnabled;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isRememberLogin() {
        return rememberLogin;
    }

    /**
     * There is no separate device-verified field. This reports whatever setSmsSent last stored,
     * and false before any call.
     */
    public boolean isDeviceVerified() {
        return smsSent;
    }

    /**
     * The log-on token goes to the verify-type slot, which LogonSdkManager hands on as "loginToken";
     * the login-token slot holds the bind key (setAuthKey).
     */
    public void setLoginToken(String loginToken) {
        this.verifyType = loginToken;
    }

    public void setAuthKey(String authKey) {
        this.loginToken = authKey;
    }

    public void setShowKickOut(boolean showKickOut) {
        this.agreementChecked = showKickOut;
    }

    public void setToHome(boolean toHome) {
        this.fingerprintEnabled = toHome;
    }

    public void setNewAccount(String newAccount) {
        this.userName = newAccount;
    }

    public void setTrustTicket(String trustTicket) {
        this.userPassword = trustTicket;
    }

    public void setTrustSysCode(String trustSysCode) {
        this.mobile = trustSysCode;
    }

    public void setTradeMA(String tradeMA) {
        this.sessionId = tradeMA;
    }

    public void setLogonType(String logonType) {
        this.smsCode = logonType;
    }

    public void setLogonFromExternal(boolean fromThirdApp) {
        this.fromThirdApp = fromThirdApp;
    }

    public boolean isFromThirdApp() {
        return fromThirdApp;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    /**
     * How the user came to log on, for example "userExit" after logging out.
     */
    public void setExit(String entryType) {
        this.entryType = entryType;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setGestureExit(boolean gestureExpired) {
        this.gestureExpired = gestureExpired;
    }

    public boolean isGestureExpired() {
        return gestureExpired;
    }

    /**
     * The page flags below are set by no caller in this version, so each page shows its default.
     */
    public boolean isPwdLogonFirst() {
        return pwdLogonFirst;
    }

    public boolean isPwdLoginOnly() {
        return pwdLoginOnly;
    }

    public boolean isGuideBindPhone() {
        return guideBindPhone;
    }

    public boolean isBindPhoneScene() {
        return bindPhoneScene;
    }

    public boolean isOtherLogonHidden() {
        return otherLogonHidden;
    }

    public boolean isMoreWayHidden() {
        return moreWayHidden;
    }

    public void setAgreementChecked(boolean agreementChecked) {
        this.faceLoginEnabled = agreementChecked;
    }

    public void setFaceLoginEnabled(boolean faceLoginEnabled) {
        this.agreementChecked = faceLoginEnabled;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        this.fingerprintEnabled = fingerprintEnabled;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRememberLogin(boolean rememberLogin) {
        this.rememberLogin = rememberLogin;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsSent(boolean smsSent) {
        this.smsSent = smsSent;
    }

    public void setLoginStep(int loginStep) {
    }

    public void setDeviceToken(String deviceToken) {
    }
}
