package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.mivaro.mobile.epa.riskcontrolkba.utils.DeviceInfoUtils;

/**
 * 设备信息。读取设备、网络、屏幕信息的方法沿用 riskcontrolkba 的 DeviceInfoUtils，这里补上调用方另外用到的几项。
 */
public class DeviceInfoUtil extends DeviceInfoUtils {

    /** 同 getDeviceId。 */
    public static String getPhoneIMEI(Context context) {
        return getDeviceId(context);
    }

    /**
     * Wifi 的 SSID 与 BSSID（下标 0、1）。allowed 为 false（未得到采集许可）时不读取，返回两个空串。
     */
    public static String[] getWifiSSIDAndBSSIDForPermission(Context context, boolean allowed) {
        if (!allowed) {
            return new String[]{"", ""};
        }
        return getWifiSSIDAndBSSID(context);
    }

    /** H5 页面取 Wifi 信息，规则同 getWifiSSIDAndBSSIDForPermission。 */
    public static String[] getWifiSSIDAndBSSIDByWebview(Context context, boolean allowed) {
        return getWifiSSIDAndBSSIDForPermission(context, allowed);
    }

    /** 当前有已连接的网络。 */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 卡槽中有可用的 SIM 卡。 */
    public static boolean hasSimCard(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        int state = tm.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
