package com.mivaro.webview.jsapi;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.init.ApkUtils;

import java.net.URLDecoder;

/**
 * Logs and reports what the web view and its JS calls do, through the app's statistics, and the
 * small URL and file checks those reports rest on.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    /** Marks the start of a traced action. */
    public static void logStart(String tag, String msg) {
        LogUtils.d(tag, msg);
        CustomStatisticsProxy.recordLogStatus(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        LogUtils.d(tag, msg);
        CustomStatisticsProxy.recordLogStatus(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        CustomStatisticsProxy.recordLogStatus(tag, msg);
    }

    /** Counts one occurrence of an event. */
    public static void trackEvent(String event) {
        CustomStatisticsProxy.recordLogStatus(event, "");
    }

    /** An event that ended with a code other than success, with the callback it answers. */
    public static void reportEvent(String event, String cbFunc, String code, String detail) {
        LogUtils.d(event, "cbFunc: " + cbFunc + ", code: " + code + ", " + detail);
        CustomStatisticsProxy.recordLogStatus(event, cbFunc, code, detail);
    }

    /** An error of the given type found at where, with its code and the data it came from. */
    public static void reportError(String type, String where, String code, String data) {
        LogUtils.e(TAG, type + " " + where + " " + code);
        CustomStatisticsProxy.setUomBusiExceptionData(type, where, code, type, data);
    }

    /** The URL without its query and fragment, so that no parameter goes into a log. */
    public static String sanitizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /** As sanitizeUrl, with "" for a missing URL. */
    public static String formatUrl(String url) {
        return url == null ? "" : sanitizeUrl(url);
    }

    /**
     * The decoded targetUrl parameter of a log-on URL, or "" when it has none. For
     * "...?gateway=true&targetUrl=https%3A%2F%2Fa.b%2Fc" that is "https://a.b/c".
     */
    public static String decodeTargetUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int start = url.indexOf("targetUrl=");
        if (start < 0) {
            return "";
        }
        start += "targetUrl=".length();
        int end = url.indexOf('&', start);
        String value = end < 0 ? url.substring(start) : url.substring(start, end);
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /** Whether the file at path has the given MD5 (lower-case hex); an empty MD5 never matches. */
    public static boolean verifyFile(String path, String md5) {
        return ApkUtils.checkMd5(path, md5);
    }
}
