package com.mivaro.mobile.yunxin.ui.utils.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 设备
 */

public class DeviceUtils {

    public static int getAndroidDisturbDeviceType() {
        return 1;
    }

    /**
     * Returns "" when the context, WifiManager or connection info is absent; otherwise whatever
     * WifiInfo reports.
     */
    public static String getDeviceMacAddress(Context context) {
        String macAddress = "";
        if (context == null) {
            return "";
        }
        final WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMan != null) {
            final WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
            }
        }
        return macAddress;
    }
}
