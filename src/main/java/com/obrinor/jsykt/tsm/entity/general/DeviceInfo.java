package com.obrinor.jsykt.tsm.entity.general;

public class DeviceInfo {
    private String userIdOfTsm;
    private String seId;
    private String deviceId;
    private String deviceType;
    private String sak;

    /**
     * Reads the userIdOfTsm field, whose setter is setUserIdOfTsm, so renaming either side must
     * keep the pair in step.
     */
    public String getAccountId() {
        return userIdOfTsm;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSak() {
        return sak;
    }

    public String getSeId() {
        return seId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSak(String sak) {
        this.sak = sak;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }

    public void setUserIdOfTsm(String userIdOfTsm) {
        this.userIdOfTsm = userIdOfTsm;
    }
}
