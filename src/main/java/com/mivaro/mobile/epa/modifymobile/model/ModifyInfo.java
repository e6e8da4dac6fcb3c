package com.mivaro.mobile.epa.modifymobile.model;

/**
 * 绑定/更换手机号的入参：风控令牌、所在地与设备
 */
public class ModifyInfo {

    private final String riskToken;
    private final String city;
    private final String province;
    private final String latitude;
    private final String longitude;
    private final String deviceId;
    private String userId;
    private String district;

    public ModifyInfo(String riskToken, String city, String province, String latitude, String longitude, String deviceId) {
        this.riskToken = riskToken;
        this.city = city;
        this.province = province;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
