/*
 * Holds process-wide static settings for the mobile-change flow: user id and token, the current
 * location, the channel code and the host package name. Values are plain static fields that the
 * embedding code sets and the getters read back, so a getter returns null until its setter runs.
 * ModifyMobileApi reads the location when it builds its submission payload.
 */
package com.mivaro.mobile.epa.modifymobile.support;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileProxy;

public class ModifyConfig {
    private static String packageName;
    private static String channelCode;
    private static String userId;
    private static String userToken;
    private static String district;
    private static String city;
    private static String province;
    private static String latitude;
    private static String longitude;

    public static void setUserId(String userId) {
        ModifyConfig.userId = userId;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void setUserToken(String userToken) {
        ModifyConfig.userToken = userToken;
    }

    public static String getDistrict() {
        return district;
    }

    public static String getCity() {
        return city;
    }

    public static String getProvince() {
        return province;
    }

    public static String getLatitude() {
        return latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    /**
     * Resolves lazily: the first call asks the application for its package name, or falls back to
     * the fixed package when no instance exists. Either result is cached, so later calls never
     * query again.
     */
    public static String getPackageName4() {
        if (TextUtils.isEmpty(packageName)) {
            packageName = EpaKitsApplication.getInstance() != null ?
                    EpaKitsApplication.getInstance().getPackageName() : "com.mivaro.mobile.epa";
        }
        return packageName;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * All five location values are replaced together, and passing null clears them.
     */
    public static void setLocation(String district, String city, String province, String lat, String lon) {
        ModifyConfig.district = district;
        ModifyConfig.city = city;
        ModifyConfig.province = province;
        ModifyConfig.latitude = lat;
        ModifyConfig.longitude = lon;
    }

    public static String getChannelCode() {
        // An empty or null code yields the EPP_ANDROID value without storing it, so a later
        // setChannelCode still takes effect.
        if (TextUtils.isEmpty(channelCode)) {
            return ModifyMobileProxy.AppSourceType.EPP_ANDROID.getValue();
        } else {
            return channelCode;
        }
    }

    public static void setChannelCode(String channelCode) {
        ModifyConfig.channelCode = channelCode;
    }
}
