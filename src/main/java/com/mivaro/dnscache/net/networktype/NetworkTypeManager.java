package com.mivaro.dnscache.net.networktype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mivaro.dnscache.task.ThreadPoolManager;
import com.mivaro.dnscache.util.HttpDnsUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * What the DNS cache knows of the current network: its type (-1 none, 0 unknown, 1 wifi, 2/3/4
 * for 2G/3G/4G), the wifi name or the operator (0 unknown, 3 China Telecom, 4 China Mobile, 5
 * China Unicom) and the IP type. NetworkUpdateTask refreshes it off the main thread.
 */
public final class NetworkTypeManager {

    /** SIM operator codes (MCC+MNC) and the names shown for them. */
    public static final Map<String, String> operatornames;

    static {
        Map<String, String> names = new HashMap<String, String>();
        names.put("46000", "中国移动");
        names.put("46002", "中国移动");
        names.put("46007", "中国移动");
        names.put("46001", "中国联通");
        names.put("46006", "中国联通");
        names.put("46003", "中国电信");
        names.put("46005", "中国电信");
        names.put("46011", "中国电信");
        operatornames = Collections.unmodifiableMap(names);
    }

    private static volatile NetworkTypeManager sInstance;

    private static Context sContext;

    volatile int networkType = 0;

    volatile String ssid = "";

    volatile int rssi;

    volatile int operatorType = 0;

    volatile String networkName = "";

    volatile String operatorName = "";

    public volatile HttpDnsUtils.IpType ipType = HttpDnsUtils.IpType.IPV4;

    private NetworkTypeManager() {
    }

    /**
     * Keeps the context and reads the network a first time.
     */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (sInstance == null) {
            sInstance = new NetworkTypeManager();
        }
        sInstance.refresh();
    }

    /**
     * The manager after init, or null before it.
     */
    public static NetworkTypeManager getInstance() {
        return sInstance;
    }

    public void refresh() {
        ThreadPoolManager.getInstance().execute(new NetworkUpdateTask(this, "networkUpdate"));
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    /**
     * The operator of the device as a code ("0" unknown, "3", "4", "5").
     */
    public String getDeviceSp() {
        return String.valueOf(operatorType);
    }

    /**
     * Names the network in use, so that a change of wifi or operator shows as a change: the type,
     * then the wifi name or the operator code.
     */
    public String getNetworkSp() {
        return networkType == 1 ? networkType + "_" + ssid : networkType + "_" + operatorType;
    }

    /**
     * Reads the network from the system.
     */
    public static final class NetworkMonitor {

        private NetworkMonitor() {
        }

        private static NetworkInfo activeNetwork() {
            if (sContext == null) {
                return null;
            }
            ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        public static boolean isConnected() {
            NetworkInfo info = activeNetwork();
            return info != null && info.isConnected();
        }

        public static boolean isNetworkAvailable() {
            NetworkInfo info = activeNetwork();
            return info != null && info.isAvailable() && info.isConnected();
        }

        @SuppressWarnings("deprecation")
        public static int getNetworkType() {
            NetworkInfo info = activeNetwork();
            if (info == null || !info.isConnected()) {
                return -1;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 4;
                default:
                    return 0;
            }
        }

        private static WifiInfo wifiInfo() {
            if (sContext == null) {
                return null;
            }
            WifiManager wm = (WifiManager) sContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        }

        public static String getSsid() {
            WifiInfo info = wifiInfo();
            if (info == null || info.getSSID() == null) {
                return "";
            }
            return info.getSSID().replace("\"", "");
        }

        public static int getRssi() {
            WifiInfo info = wifiInfo();
            return info == null ? 0 : info.getRssi();
        }

        private static String simOperator() {
            if (sContext == null) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
        }

        /**
         * 3 China Telecom, 4 China Mobile, 5 China Unicom, 0 for any other SIM.
         */
        public static int getOperatorType() {
            String name = operatornames.get(simOperator());
            if ("中国电信".equals(name)) {
                return 3;
            }
            if ("中国移动".equals(name)) {
                return 4;
            }
            if ("中国联通".equals(name)) {
                return 5;
            }
            return 0;
        }

        /**
         * The name the table gives the SIM's operator, or "" when it has none.
         */
        public static String getOperatorName(Map<String, String> names) {
            String name = names.get(simOperator());
            return name == null ? "" : name;
        }

        /**
         * The device's first non-loopback IPv4 address, or "".
         */
        @SuppressLint("DefaultLocale")
        public static String getDeviceIp() {
            try {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            } catch (Exception e) {
                HttpDnsUtils.logVerbose("NetworkTypeManager", "getDeviceIp " + e);
            }
            return "";
        }
    }
}
