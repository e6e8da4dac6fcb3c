package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * A plain holder for coupon request values. Every field starts null, nothing here validates them,
 * and each getter returns null until its setter is called.
 */
public class GetEbuyCouponParams {

    private String actId;

    private String actKey;

    private String bonusTrigerId;

    private String sliderToken;

    private String smsCode;

    private String uuid;

    private String vcsCode;

    private String sourceId;

    private String cityId;

    private String modeClassName;

    private String callerId;

    public GetEbuyCouponParams () {

    }

    public String getActId() {
        return actId;
    }

    public String getActKey() {
        return actKey;
    }

    public String getBonusTrigerId() {
        return bonusTrigerId;
    }

    public String getSliderToken() {
        return sliderToken;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVcsCode() {
        return vcsCode;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActKey(String actKey) {
        this.actKey = actKey;
    }

    public void setBonusTrigerId(String bonusTrigerId) {
        this.bonusTrigerId = bonusTrigerId;
    }

    public void setSliderToken(String sliderToken) {
        this.sliderToken = sliderToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVcsCode(String vcsCode) {
        this.vcsCode = vcsCode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getModeClassName() {
        return modeClassName;
    }

    public void setModeClassName(String modeClassName) {
        this.modeClassName = modeClassName;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }
}
