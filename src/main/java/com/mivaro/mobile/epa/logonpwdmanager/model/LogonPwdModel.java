package com.mivaro.mobile.epa.logonpwdmanager.model;

/**
 * 设置/找回登录密码的入参：风控令牌、所在地与设备，以及找回时预填的账号和已知的用户信息
 */
public class LogonPwdModel {

    private String riskToken;
    private String cityCode;
    private String province;
    private String latitude;
    private String longitude;
    private String deviceId;
    private String eventId;
    private String extParam;
    private String account;
    private String userNo;
    private String realName;
    private String certType;
    private String certNo;
    private String bindMobile;
    private String cardNo;

    public LogonPwdModel(String riskToken, String cityCode, String province, String latitude, String longitude,
                         String deviceId) {
        this.riskToken = riskToken;
        this.cityCode = cityCode;
        this.province = province;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setExtParam(String extParam) {
        this.extParam = extParam;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getCertType() {
        return certType;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getCardNo() {
        return cardNo;
    }
}
