package com.mivaro.maa.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Network and app facts for MAA's statistics and request routing.
 */
public final class NetworkUtils {

    /** The access modes MAA reports; getNetworkType gives one of these very strings. */
    public static final class NetworkType {
        public static final String NONE = "NONE";
        public static final String WIFI = "WIFI";
        public static final String MOBILE = "MOBILE";
        public static final String OTHER = "OTHER";

        private NetworkType() {
        }
    }

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.MOBILE;
        }
        return NetworkType.OTHER;
    }

    public static int getWifiRssi(Context context) {
        if (context == null) {
            return 0;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null ? 0 : info.getRssi();
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }

    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when ip is in the same /24 network as one of the addresses, e.g. "10.1.2.9" against
     * ["10.1.2.3"].
     */
    public static boolean isInSubnet(String ip, List<String> addresses) {
        if (TextUtils.isEmpty(ip) || addresses == null) {
            return false;
        }
        String prefix = network(ip);
        if (prefix == null) {
            return false;
        }
        for (String address : addresses) {
            if (prefix.equals(network(address))) {
                return true;
            }
        }
        return false;
    }

    private static String network(String ip) {
        if (ip == null) {
            return null;
        }
        int last = ip.lastIndexOf('.');
        return last <= 0 || ip.indexOf(':') >= 0 ? null : ip.substring(0, last);
    }

    /**
     * MAA passes the server addresses that its code hides through here. This build decodes none
     * of them: the text comes back as it was given, so those addresses stay unusable here.
     */
    public static String decode(String hidden) {
        return hidden;
    }
}
