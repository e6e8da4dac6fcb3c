package com.mivaro.mobile.epa.paypwdmanager.model;

/**
 * 设置支付密码时随请求上送的风控信息：风控 token、所在城市和省份、经纬度、设备 id。
 */
public class PpmInfo {

    public final String riskToken;
    public final String city;
    public final String province;
    public final String latitude;
    public final String longitude;
    public final String deviceId;

    public PpmInfo(String riskToken, String city, String province, String latitude, String longitude, String deviceId) {
        this.riskToken = riskToken;
        this.city = city;
        this.province = province;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }
}
