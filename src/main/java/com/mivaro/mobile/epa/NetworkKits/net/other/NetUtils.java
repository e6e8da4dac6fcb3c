package com.mivaro.mobile.epa.NetworkKits.net.other;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Host helpers for cookie handling.
 */
public class NetUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * The host of url, "" when it has none.
     */
    public static String obtainHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static boolean isIpAddress(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return IPV4.matcher(host).matches() || host.indexOf(':') >= 0;
    }

    /**
     * The last two labels of host, e.g. "pay.shop.example.com" gives "example.com"; a host with
     * fewer labels comes back as it is.
     */
    public static String getDomain(String host) {
        if (TextUtils.isEmpty(host)) {
            return host;
        }
        int last = host.lastIndexOf('.');
        if (last <= 0) {
            return host;
        }
        int second = host.lastIndexOf('.', last - 1);
        return second < 0 ? host : host.substring(second + 1);
    }
}
