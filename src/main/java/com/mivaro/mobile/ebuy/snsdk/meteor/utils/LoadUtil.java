package com.mivaro.mobile.ebuy.snsdk.meteor.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Checks of the image addresses Meteor loads.
 */
public class LoadUtil {

    /**
     * Gives a scheme-relative address ("//host/a.png") the https scheme and trims spaces; other
     * addresses come back unchanged.
     */
    public static String httpFilter(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        return trimmed;
    }

    /**
     * True for a local file: an absolute path or a file: address.
     */
    public static boolean isFile(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("/") || url.startsWith("file:"));
    }

    /**
     * True when the address names a .gif file, ignoring a query or fragment.
     */
    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.toLowerCase(Locale.US).endsWith(".gif");
    }
}
