package com.mivaro.statistics.tools;

import com.mivaro.dnscache.SNDnsProcessor;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import text.CommonUtils2;

/**
 * OkHttp3 event listener.
 */
public class SNEventListener extends EventListener {

    public final HttpInformationEntry entry;

    public static final EventListener.Factory FACTORY = new EventListener.Factory() {
        @Override
        public EventListener create(Call call) {
            HttpInformationEntry entry = HttpStatCollector.createEntry(call.request().url().toString());
            if (entry != null) {
                // The entry is also kept in pendingEntries under call.hashCode(), so it can be
                // looked up from the Call.
                HttpStatCollector.pendingEntries.put(call.hashCode(), entry);
                return new SNEventListener(entry);
            } else {
                // When no entry is created, OkHttp's no-op listener is used and nothing about this
                // call is recorded.
                return NONE;
            }

        }
    };

    public SNEventListener(HttpInformationEntry entry) {
        this.entry = entry;
    }

    // invoked on call end
    @Override
    public void callEnd(Call call) {
        printEvent("callEnd");
        HttpStatCollector.endEntry(entry, null);
    }


    @Override
    public void callFailed(Call call, IOException ioe) {
        printEvent("callFailed");
        // A cancelled call is not ended here with its exception.
        if (!call.isCanceled()) {
            HttpStatCollector.endEntry(entry, ioe);
        }
    }


    @Override
    public void callStart(Call call) {
        printEvent("callStart");
        entry.setStartTime(StatUtils.currentServerTime());
        entry.setRequestHostUrl(call.request().url().toString());
    }


    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        printEvent("connectEnd");
        entry.setConnectEnd(StatUtils.currentServerTime());
    }

    public int connFailed = 0;
    /**
     * reused starts true and turns false only in connectStart. A call that gets a pooled
     * connection without connecting therefore reports reused=1.
     */
    public boolean reused = true;

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        printEvent(CommonUtils2.concatException("connectFailed: ", ioe));
        connFailed++;
        // 失败次数小于10时记录
        if (connFailed < 10) {
            try {
                String key = "connFail" + connFailed;

                // getAddress() is null for an unresolved address; the catch swallows that, and the
                // failure is then not recorded.
                String value = inetSocketAddress.getAddress().getHostAddress();
                entry.addTraceRouteOther(key, value);
            } catch (Throwable throwable) {
                // 防止潜在的空指针
            }
        }
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }


    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        printEvent("connectStart: " + inetSocketAddress);
        reused = false;
        entry.setConnectStart(StatUtils.currentServerTime());
    }


    @Override
    public void connectionAcquired(Call call, Connection connection) {
        printEvent("connectionAcquired");
        super.connectionAcquired(call, connection);
        try {
            entry.addTraceRouteOther("reused", reused ? 1 : 0);
            String connIp = connection.socket().getInetAddress().getHostAddress();
            entry.addTraceRouteOther("connIp", connIp);
        } catch (Throwable throwable) {
            // 防止潜在的空指针
        }
    }


    @Override
    public void dnsEnd(Call call, String s, List<InetAddress> inetAddressList) {
        printEvent("dnsEnd=" + inetAddressList);
        entry.setDnsEnd(StatUtils.currentServerTime());
        HttpInformationEntry entry = this.entry;
        if (inetAddressList != null && inetAddressList.size() > 0) {
            // The first resolved address is taken as the server IP. An empty or null list leaves
            // it unset.
            entry.setServerIP(inetAddressList.get(0).getHostAddress());
        }
        StatUtils.fillLocalDnsIp(entry);
    }


    @Override
    public void dnsStart(Call call, String s) {
        printEvent("dnsStart");
        int httpdns = SNDnsProcessor.getHttpDnsFlag(s);
        // The HTTP DNS flag is recorded only when it is positive.
        if (httpdns > 0) {
            entry.addTraceRouteOther("hdns", "" + httpdns);
        }
        entry.setDnsStart(StatUtils.currentServerTime());
    }


    @Override
    public void requestBodyEnd(Call call, long l) {
        printEvent("requestBodyEnd");
        // Both headers end and body end set these times. When a request has a body, this later
        // call overwrites them, so the wait for the first byte starts after the body is sent.
        entry.setSendEnd(StatUtils.currentServerTime());
        entry.setFirstPkgStart(StatUtils.currentServerTime());
    }


    @Override
    public void requestBodyStart(Call call) {
        printEvent("requestBodyStart");
    }


    @Override
    public void requestHeadersEnd(Call call, Request request) {
        printEvent("requestHeadersEnd");
        entry.setSendEnd(StatUtils.currentServerTime());
        entry.setFirstPkgStart(StatUtils.currentServerTime());
    }


    @Override
    public void requestHeadersStart(Call call) {
        printEvent("requestHeadersStart");
        entry.setSendStart(StatUtils.currentServerTime());
    }


    @Override
    public void responseBodyEnd(Call call, long l) {
        printEvent("responseBodyEnd");
        entry.setRemainingPkgEnd(StatUtils.currentServerTime());
        entry.setResponseLength(l);
    }


    @Override
    public void responseBodyStart(Call call) {
        printEvent("responseBodyStart");
    }


    @Override
    public void responseHeadersEnd(Call call, Response response) {
        printEvent("responseHeadersEnd");
        try {
            // The end of the first packet and the start of the remaining packets share one
            // timestamp.
            entry.setFirstPkgEnd(StatUtils.currentServerTime());
            entry.setRemainingPkgStart(StatUtils.currentServerTime());
            entry.setStatusCode(response.code() + "");
            entry.addTraceRouteOther("protocol", response.protocol());
            entry.setResponseHead(response.headers().toString());
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    @Override
    public void responseHeadersStart(Call call) {
        printEvent("responseHeadersStart");
    }


    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        printEvent("secureConnectEnd");
        entry.setSecureConnEnd(StatUtils.currentServerTime());
    }


    @Override
    public void secureConnectStart(Call call) {
        printEvent("secureConnectStart");
        entry.setSecureConnStart(StatUtils.currentServerTime());
    }


    /**
     * This has no body, so the event strings passed to it are built and then dropped.
     */
    private void printEvent(String event) {
    }
}
