package com.mivaro.statistics.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.mivaro.statistics.log.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

/**
 * Device facts the statistics SDK reports: network, operator, screen, memory, device id.
 */
public class DeviceUtils2 {

    /**
     * Worked out once by StatUtils.isFeatureEnabled; null until then.
     */
    public static Boolean lowEndDevice;

    public static String deviceId;

    /**
     * "WIFI", "2G", "3G", "4G", "5G" or "MOBILE" for the active network, "" when there is none.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "MOBILE";
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "MOBILE";
            }
        } catch (Exception e) {
            Logger.exception("DeviceUtils.getNetworkType", e);
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return !"".equals(getNetworkType(context));
    }

    /**
     * The SSID of the Wi-Fi network, "" when it cannot be read.
     */
    public static String getWifiInfo(Context context) {
        try {
            if (!hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                return "";
            }
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            return info == null || info.getSSID() == null ? "" : info.getSSID();
        } catch (Exception e) {
            Logger.exception("DeviceUtils.getWifiInfo", e);
            return "";
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * "height*width" in pixels.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels + "*" + dm.widthPixels;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    /**
     * The Android id; a random id kept for the process when the system gives none.
     */
    public static synchronized String getDeviceId3(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Logger.exception("DeviceUtils.getDeviceId", e);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        return deviceId;
    }

    /**
     * 1 China Mobile, 2 China Unicom, 3 China Telecom (by the SIM's MCC+MNC), 0 otherwise.
     */
    public static int getOperatorType(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            if (TextUtils.isEmpty(op)) {
                return 0;
            }
            if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007") || op.equals("46008")) {
                return 1;
            }
            if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
                return 2;
            }
            if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
                return 3;
            }
        } catch (Exception e) {
            Logger.exception("DeviceUtils.getOperatorType", e);
        }
        return 0;
    }

    /**
     * From /proc/meminfo, in KB: {free, available, total}; a value it lacks is 0.
     */
    public static long[] getMemoryInfo() {
        long[] info = new long[3];
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\s+");
                if (parts.length < 2) {
                    continue;
                }
                if (parts[0].equals("MemFree:")) {
                    info[0] = Long.parseLong(parts[1]);
                } else if (parts[0].equals("MemAvailable:")) {
                    info[1] = Long.parseLong(parts[1]);
                } else if (parts[0].equals("MemTotal:")) {
                    info[2] = Long.parseLong(parts[1]);
                }
            }
        } catch (Exception e) {
            Logger.exception("DeviceUtils.getMemoryInfo", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return info;
    }
}
