package com.mivaro.dnscache.util;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands the DNS cache's events to the statistics SDK when the app has it (found by name, as
 * SaStatisticsBridge does), and opens connections through its instrumentation so that they are
 * measured. Without the SDK, events are only logged and connections open plainly. Differences
 * between local and remote answers are reported once per host until the app comes back to the
 * foreground.
 */
public final class StatsReporter {

    private static final String TAG = "DNSStats";

    private static Method sCustomData;

    private static Method sCustomDataClean;

    private static Method sOpenConnection;

    private static final Set<String> sReportedDiffs = new HashSet<String>();

    private static final Set<String> sCheckedHosts = new HashSet<String>();

    private StatsReporter() {
    }

    public static synchronized void initReflection() {
        try {
            Class<?> processor = Class.forName("com.mivaro.statistics.CloudytraceStatisticsProcessor");
            sCustomData = processor.getMethod("setCustomData", String.class, String.class, Object.class);
            sCustomDataClean = processor.getMethod("setCustomData", String.class, String.class, Object.class, boolean.class);
        } catch (Throwable e) {
            HttpDnsUtils.logVerbose(TAG, "no statistics processor: " + e);
        }
        try {
            Class<?> instrumentation = Class.forName("com.mivaro.statistics.tools.SNInstrumentation");
            sOpenConnection = instrumentation.getMethod("openConnection", URL.class);
        } catch (Throwable e) {
            HttpDnsUtils.logVerbose(TAG, "no instrumentation: " + e);
        }
    }

    /**
     * Sends one custom event, e.g. sendCustomData("info", "snmaahttpdns_request", data).
     */
    public static void sendCustomData(String level, String eventId, Map data) {
        HttpDnsUtils.logDebug(TAG, "%s %s %s", level, eventId, data);
        Method method = sCustomData;
        if (method == null) {
            return;
        }
        try {
            method.invoke(null, level, eventId, data);
        } catch (Throwable e) {
            HttpDnsUtils.logVerbose(TAG, "setCustomData failed: " + e);
        }
    }

    /**
     * As sendCustomData, passing clean on to the statistics processor.
     */
    public static void sendCustomData(String level, String eventId, Map data, boolean clean) {
        HttpDnsUtils.logDebug(TAG, "%s %s %s", level, eventId, data);
        Method method = sCustomDataClean;
        if (method == null) {
            return;
        }
        try {
            method.invoke(null, level, eventId, data, clean);
        } catch (Throwable e) {
            HttpDnsUtils.logVerbose(TAG, "setCustomData failed: " + e);
        }
    }

    public static URLConnection openConnection(URL url) throws java.io.IOException {
        Method method = sOpenConnection;
        if (method != null) {
            try {
                return (URLConnection) method.invoke(null, url);
            } catch (Throwable e) {
                HttpDnsUtils.logVerbose(TAG, "instrumented openConnection failed: " + e);
            }
        }
        return url.openConnection();
    }

    /**
     * Reports the local and remote answers of a host, once per host and outcome.
     */
    public static void reportDiff(String host, List remoteIps, List localIps, boolean differ) {
        synchronized (sReportedDiffs) {
            if (!sReportedDiffs.add(host + "|" + differ)) {
                return;
            }
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("domain", host);
        data.put("httpdnsip", String.valueOf(remoteIps));
        data.put("localip", String.valueOf(localIps));
        data.put("diff", differ ? "1" : "0");
        sendCustomData("info", "snmaahttpdns_diff", data);
    }

    /**
     * Asks for a check of a host whose answers differ, once per host.
     */
    public static void postCheck(String host) {
        synchronized (sCheckedHosts) {
            if (!sCheckedHosts.add(host)) {
                return;
            }
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("domain", host);
        sendCustomData("info", "snmaahttpdns_check", data);
    }

    public static void reportZdns(Map data) {
        sendCustomData("info", "snmaahttpdns_zdns", data);
    }

    /**
     * Lets each host be reported again.
     */
    public static void clearCounters() {
        synchronized (sReportedDiffs) {
            sReportedDiffs.clear();
        }
        synchronized (sCheckedHosts) {
            sCheckedHosts.clear();
        }
    }
}
