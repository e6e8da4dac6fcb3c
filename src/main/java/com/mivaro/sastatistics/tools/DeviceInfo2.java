package com.mivaro.sastatistics.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * The device and app facts the page statistics SDK puts into its system data (SystemStatistics):
 * app name and version, model, SIM, network, screen, ids, CPU, memory and storage.
 */
public final class DeviceInfo2 {

    private static volatile DeviceInfo2 instance;

    private final Context context;

    private DeviceInfo2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceInfo2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo2.class) {
                if (instance == null) {
                    instance = new DeviceInfo2(context);
                }
            }
        }
        return instance;
    }

    /**
     * The SIM's operator name, subscriber id and card id; "" for what cannot be read.
     */
    public static final class SimInfo {
        public String carrierName = "";
        public String imsi = "";
        public String iccId = "";
    }

    public String getAppName() {
        try {
            PackageManager pm = context.getPackageManager();
            return String.valueOf(context.getApplicationInfo().loadLabel(pm));
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public SimInfo getSimInfo() {
        SimInfo info = new SimInfo();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                info.carrierName = nullToEmpty(tm.getSimOperatorName());
                if (hasPermission("android.permission.READ_PHONE_STATE")) {
                    info.imsi = nullToEmpty(tm.getSubscriberId());
                    info.iccId = nullToEmpty(tm.getSimSerialNumber());
                }
            }
        } catch (Exception e) {
            SdkLogger.warn("DeviceInfo", "sim info unavailable: " + e);
        }
        return info;
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE", or "" without a network.
     */
    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) {
                return "";
            }
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            switch (ni.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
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
            return "";
        }
    }

    /**
     * "width*height" in pixels.
     */
    public String getScreenResolution() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        try {
            return nullToEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The CPU's name from /proc/cpuinfo ("Hardware" or "model name"), else the board's.
     */
    public static String getCpuInfo() {
        String value = readFirst("/proc/cpuinfo", "Hardware", "model name", "Processor");
        return value.isEmpty() ? nullToEmpty(Build.HARDWARE) : value;
    }

    /**
     * The highest frequency of the first core, in kHz, "" when not readable.
     */
    public static String getCpuMaxFreq() {
        return readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }

    /**
     * Total memory in kB.
     */
    public static String getTotalRam() {
        String value = readFirst("/proc/meminfo", "MemTotal");
        return value.replace("kB", "").trim();
    }

    /**
     * Total size of the data partition in bytes.
     */
    public static String getTotalStorage() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(fs.getTotalBytes());
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isWifiEnabled2() {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wm != null && wm.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The wlan0 interface's hardware address, "" when not readable.
     */
    public static String getWifiMac() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Every slot's device id joined by ",", "" without the phone permission.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getAllImei() {
        if (!hasPermission("android.permission.READ_PHONE_STATE")) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int count = tm == null ? 0 : tm.getPhoneCount();
            for (int i = 0; i < count; i++) {
                String id = tm.getImei(i);
                if (id != null && !id.isEmpty()) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(id);
                }
            }
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * The first slot's device id, "" without the phone permission.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        if (!hasPermission("android.permission.READ_PHONE_STATE")) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : nullToEmpty(tm.getImei());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An id made from the build fingerprint and the Android id (MD5, hex), for a device that gives
     * no IMEI.
     */
    public String getDeviceFingerprint() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((Build.FINGERPRINT + "|" + getAndroidId()).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getWifiBssid() {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            return info == null ? "" : nullToEmpty(info.getBSSID());
        } catch (Exception e) {
            return "";
        }
    }

    private boolean hasPermission(String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String readLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        } finally {
            close(reader);
        }
    }

    private static String readFirst(String path, String... keys) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                for (String k : keys) {
                    if (k.equals(key)) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            close(reader);
        }
        return "";
    }

    private static void close(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
    }
}
