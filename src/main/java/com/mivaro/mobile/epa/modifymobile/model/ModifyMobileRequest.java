package com.mivaro.mobile.epa.modifymobile.model;

/**
 * The ModifyInfo that the app's bind-mobile entry builds from the stored location and device.
 */
public class ModifyMobileRequest extends ModifyInfo {

    public ModifyMobileRequest(String riskToken, String city, String province, String latitude, String longitude,
                               String deviceId) {
        super(riskToken, city, province, latitude, longitude, deviceId);
    }
}
