package com.mivaro.statistics.utils;

import android.text.TextUtils;

import com.mivaro.maa.cronet.CronetInstance;
import com.mivaro.maa.cronet.MetricListener;
import com.mivaro.statistics.MAAService;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.data.ExceptionEntry;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.StatisticsService;
import text.CommonUtils2;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.CronetCall;
import okhttp3.CronetExceptionUtil;
import okhttp3.CronetRequestStat;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.chromium.net.CronetEngine;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public final class CronetUtil {
    public static final String TAG = "CronetUtil";

    public static final Lock lock = new ReentrantLock();

    /**
     * These headers are dropped before heads are stored. Matching ignores case, so "cookie" is
     * dropped too.
     */
    public static final List<String> REMOVED_HEADERS =
            Arrays.asList("Host", "Cookie", "Set-Cookie", "Set-Cookie2", "hiro_trace_id", "snTraceId", "snTraceType", "sn_page_source");

    /**
     * Once set, initCronetEngine returns null for the rest of the process. Nothing here resets it.
     */
    public static boolean initFailedFlag = false;

    /**
     * Turns a finished request's metrics into an HttpInformationEntry. Canceled requests, and
     * requests without a CronetRequestStat annotation, are dropped.
     */
    public static void SyncMetricToEntry(RequestFinishedInfo info) {
        if(ControlFlags.isDisabled()){
            return;
        }
        RequestFinishedInfo.Metrics metrics;
        if (info.getFinishedReason() == RequestFinishedInfo.CANCELED) {
            Logger.info(TAG, ControlFlags.newBuilder("cronet cancel not collect it, ").append(info.getUrl()).toString());
            return;
        }

        CronetRequestStat stat = null;
        for (Object metric : info.getAnnotations()) {
            if (metric instanceof CronetRequestStat) {
                stat = (CronetRequestStat) metric;
                break;
            }
        }
        if (stat == null) {
            Logger.info(TAG, ControlFlags.newBuilder("cronet stat is null, not collect it, ").append(info.getUrl()).toString());
            return;
        }

        HttpInformationEntry entry = new HttpInformationEntry();
        entry.setHiro_trace_id(stat.traceId());
        entry.setAddToHttpList(stat.httpCollect());
        if (!TextUtils.isEmpty(stat.pageId())) {
            entry.setPageUrl(stat.pageId());
        }
        Map<String, String> extMap = stat.extension();
        long delayST = 0;
        if (extMap != null) {
            // delayST is subtracted from the start time only when addST is "1", and an unparsable
            // value leaves it at 0. E.g. an adjusted start of 5000 with delayST 300 gives 4700.
            // Every other non-null pair, delayST included, is copied to the trace fields.
            boolean addST = "1".equalsIgnoreCase(extMap.get("addST"));
            for (String key : extMap.keySet()) {
                if (key != null && extMap.get(key) != null && !"addST".equalsIgnoreCase(key)) {
                    entry.addTraceRouteOther(key, extMap.get(key));
                    if (addST && "delayST".equalsIgnoreCase(key)) {
                        try {
                            delayST = Long.valueOf(extMap.get(key));
                        } catch (NumberFormatException nfe) {
                        }
                    }
                }
            }
        }

        entry.setRequestHostUrl(info.getUrl());
        if ((metrics = info.getMetrics()) != null) {
            entry.setResponseLength(metrics.getReceivedByteCount());
            entry.setStartTime(getDateTime(metrics.getRequestStart()) - delayST);
            entry.setDnsStart(getDateTime(metrics.getDnsStart()));
            entry.setDnsEnd(getDateTime(metrics.getDnsEnd()));
            entry.setConnectStart(getDateTime(metrics.getConnectStart()));
            entry.setConnectEnd(getDateTime(metrics.getConnectEnd()));
            entry.setSecureConnStart(getDateTime(metrics.getSslStart()));
            entry.setSecureConnEnd(getDateTime(metrics.getSslEnd()));
            entry.setSendStart(getDateTime(metrics.getSendingStart()));
            entry.setSendEnd(getDateTime(metrics.getSendingEnd()));
            // The first-packet wait is measured from the end of sending to the response start.
            entry.setFirstPkgStart(entry.getSendEnd());
            entry.setFirstPkgEnd(getDateTime(metrics.getResponseStart()));
            entry.setRemainingPkgStart(getDateTime(metrics.getResponseStart()));
            entry.setRemainingPkgEnd(getDateTime(metrics.getRequestEnd()));
            entry.setEndTime(getDateTime(metrics.getRequestEnd()));
            entry.addTraceRouteOther("reused", metrics.getSocketReused() ? 1 : 0);
        } else {
            // Without metrics only the end time is set, to now.
            entry.setEndTime(getDateTime(new Date()));
        }
        String connIp = info.getConnIp();
        String[] attIps = info.getAttemptIps();
        if (attIps != null && attIps.length > 0) {
            // At most nine attempt IPs are read (i from 1 to 9). The first one, if non-empty,
            // becomes the server IP. With several, the last is recorded as connIp on success and
            // the others as connFail plus their position. With ten or more the last is never
            // reached. getConnIp is used only when there are no attempt IPs.
            for (int i = 1; i <= attIps.length && i < 10; i++) {
                String ip = attIps[i - 1];
                if (!TextUtils.isEmpty(ip)) {
                    if (i == 1) {
                        entry.setServerIP(ip);
                    }
                    if (attIps.length == 1) {
                        break;
                    }
                    if (i == attIps.length && info.getFinishedReason() == RequestFinishedInfo.SUCCEEDED) {
                        entry.addTraceRouteOther("connIp", ip);
                    } else {
                        entry.addTraceRouteOther("connFail" + i, ip);
                    }
                }
            }

        } else if (connIp != null) {
            entry.setServerIP(connIp);
        }
        MAAService.setMaaFast(entry);
        UrlResponseInfo respInfo = info.getResponseInfo();
        if (respInfo != null) {
            entry.setStatusCode("" + respInfo.getHttpStatusCode());
            handleHeaders(respInfo, entry);
            if ("h2".equalsIgnoreCase(respInfo.getNegotiatedProtocol())) {
                entry.addTraceRouteOther("protocol", "h2");
            }
            if (respInfo.getUrlChain() != null && respInfo.getUrlChain().size() > 1) {
                List<String> urlList = Collections.unmodifiableList(respInfo.getUrlChain());
                for (int i = 1; i < urlList.size(); i++) {
                    String url = urlList.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        // Each hop after the original URL is kept under its index, cut to 50
                        // characters.
                        entry.addTraceRouteOther(CommonUtils2.concatIntSuffix("redirect", i), url.substring(0, Math.min(50, url.length())));
                    }
                }
            }
        }

        Map<String, Object> extReportMap = info.getExtReportMap();
        if (extReportMap != null && extReportMap.size() > 0) {
            for (String key : extReportMap.keySet()) {
                entry.addTraceRouteOther(key, extReportMap.get(key));
            }
        }

        IOException ex = CronetExceptionUtil.toException(info.getException());
        if (ex != null) {
            StatUtils.fillExceptionInfo(entry, ex);
        } else if (info.getFinishedReason() == RequestFinishedInfo.CANCELED) {
            StatUtils.fillExceptionInfo(entry, new IOException("Canceled"));
        }
        // The entry is recorded only when uploadException returns false.
        if (info.getFinishedReason() == RequestFinishedInfo.CANCELED || !StatUtils.uploadException((ExceptionEntry) entry)) {
            HttpStatCollector.recordEntry(entry);
        }
    }

    /**
     * A missing timestamp becomes 0. Others go through StatUtils.adjustTime.
     */
    public static long getDateTime(Date date) {
        if (date == null) {
            return 0;
        }

        return StatUtils.adjustTime(date.getTime());
    }

    /**
     * Returns a filtered copy without REMOVED_HEADERS, and null stays null. The value lists are
     * shared with the input, not copied.
     */
    public static Map<String, List<String>> getRemovedHeaders(Map<String, List<String>> heads) {
        if (heads == null) {
            return null;
        }

        Map<String, List<String>> indexHeads = new HashMap<>();
        for (String key : heads.keySet()) {
            if (isRemovedHeader(key)) {
                continue;
            }

            indexHeads.put(key, heads.get(key));
        }

        return indexHeads;
    }

    private static boolean isRemovedHeader(String key) {
        for (String removed : REMOVED_HEADERS) {
            if (removed.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    public static void handleHeaders(UrlResponseInfo responseInfo, HttpInformationEntry entry) {
        Map<String, List<String>> reqHeads = responseInfo.getAllReqHeaders();
        Map<String, List<String>> respHeads = responseInfo.getAllHeaders();
        // A cloudyTraceHeaderHost request header replaces the host in the stored request URL. A
        // malformed URL keeps the one set earlier.
        List<String> host = reqHeads != null ? reqHeads.get("cloudyTraceHeaderHost") : null;
        if (host != null) {
            try {
                URL url = new URL(responseInfo.getUrl());
                String reqHostUrl = HttpStatCollector.buildUrl(url, host.get(0));
                entry.setRequestHostUrl(reqHostUrl);
            } catch (Exception e) {
            }
        }

        entry.setRequestHead(ControlFlags.newBuilder("").append(getRemovedHeaders(reqHeads)).toString());
        entry.setResponseHead("" + getRemovedHeaders(respHeads));

        if (respHeads != null) {
            try {
                // A parsable Content-Length overrides the received byte count from the metrics. A
                // bad value keeps the earlier length.
                if (respHeads.get("Content-Length") != null) {
                    entry.setResponseLength(Long.valueOf(respHeads.get("Content-Length").get(0)));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化 CronetEngine，如果SDK 初始化失败，则返回null
     * @return
     */
    public static CronetEngine initCronetEngine() {
        // Returns null without a context, after an earlier failure, or when another thread holds
        // the lock, since tryLock does not wait. Callers must handle null.
        if (StatisticsService.appContext == null) {
            return null;
        }

        if (initFailedFlag) {
            return null;
        }
        if (lock.tryLock()) {
            CronetEngine engine = null;
            try {
                engine = CronetInstance.initEngine(StatisticsService.appContext, new MetricListener() {
                    @Override
                    public void onRequestFinished(RequestFinishedInfo info) {
                        // Exceptions from building the entry are caught and logged here so they do
                        // not leave the listener.
                        try {
                            SyncMetricToEntry(info);
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                });
            } catch (Throwable e) {
                // Any Throwable, not only Exception, disables further attempts.
                Logger.exceptionReport(TAG, e, true);
                initFailedFlag = true;
            } finally {
                lock.unlock();
            }

            return engine;
        }
        return null;
    }

    /**
     * Falls back to a plain OkHttp call when no engine is available. If forceHttp2coverCronet is
     * set, null is returned instead and the caller must handle it.
     */
    public static Call newCall(OkHttpClient httpClient, Request request, boolean forceHttp2coverCronet) {
        CronetEngine cronetEngine = CronetInstance.get();
        if (cronetEngine == null) {
            long dt = System.currentTimeMillis();
            cronetEngine = initCronetEngine();
            Logger.verbose(TAG, ControlFlags.newBuilder("initCronetEngine = ").append(System.currentTimeMillis() - dt).append("ms").toString());
        }

        if (cronetEngine == null) {
            return forceHttp2coverCronet ? null : httpClient.newCall(request);
        }
        return CronetCall.newRealCall(cronetEngine, httpClient, request);
    }
}
