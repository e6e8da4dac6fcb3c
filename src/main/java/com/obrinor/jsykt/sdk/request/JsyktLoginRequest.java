package com.obrinor.jsykt.sdk.request;

public class JsyktLoginRequest {
    private String appId;
    private String authCode;
    private String appVersion;
    private String deviceType = "2";

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
