package com.mivaro.statistics.beans;

import android.text.TextUtils;

import com.mivaro.statistics.data.AppExclusiveInfo;
import com.mivaro.statistics.data.ExceptionEntry;
import com.mivaro.statistics.device.DeviceUtils2;
import com.mivaro.statistics.device.PageTrackManager;
import com.mivaro.statistics.device.SystemMonitor;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class HttpInformationEntry implements ExceptionEntry {
    public static final ThreadLocal<HttpInformationEntry> CURRENT = new ThreadLocal<>();
    /**
     *  请求开始时间
     */
    public long startTime;
    /** 请求从开始到结束总的耗时时间*/
    public long totalTime;
    /** 请求时间*/
    public long firstPkgTime;
    /**
     * API的URL地址
     */
    public String requestHostUrl = "";
    /**
     * API的返回code值
     */
    public String statusCode = "";
    /**
     * API的返回包头值
     */
    public String responseHead = "";
    /**
     * API返回包的长度
     */
    public String responseLength = "";
    /**
     * DNS解析开始时的时间（Unix timestamp）
     */
    public long dnsStart = 0;
    /**
     * DNS解析结束时的时间（Unix timestamp）
     */
    public long dnsEnd = 0;
    /**
     * 域名重定向开始时的时间（Unix timestamp）
     */
    public long redirectStart = 0;
    /**
     * 域名重定向结束时的时间（Unix timestamp）
     */
    public long redirectEnd = 0;
    /**
     * HTTP请求时，连接开始时的时间（Unix timestamp）
     */
    public long connectStart = 0;
    /**
     * HTTP请求时，连接结束时的时间（Unix timestamp）
     */
    public long connectEnd = 0;
    /**
     * HTTPS请求时，SSL开始时的时间（Unix timestamp）
     */
    public long secureConnStart = 0;
    /**
     * HTTPS请求时，SSL结束时的时间（Unix timestamp）
     */
    public long secureConnEnd = 0;
    /**
     * 客户端请求第一个字节的发送时间（Unix timestamp）
     */
    public long sendStart = 0;
    /**
     * 客户端请求完成时的时间（Unix timestamp）
     */
    public long sendEnd = 0;
    /**
     * 客户端接收到第一个字节的响应数据时的时刻（Unix timestamp）
     */
    public long firstPkgStart = 0;
    /**
     * 客户端接收第一个响应数据包结束时的时刻（Unix timestamp）
     */
    public long firstPkgEnd = 0;
    /**
     * 客户端接收后续响应数据包时的时刻（Unix timestamp）
     */
    public long remainingPkgStart = 0;
    /**
     * 客户端接收后续响应数据包结束时的时刻（Unix timestamp）
     */
    public long remainingPkgEnd = 0;
    /**
     * API的请求包头
     */
    public String requestHead = "";
    /**
     * HTTP的异常码
     */
    public String exceptionCode = "";
    /**
     * HTTP的异常名称
     */
    public String exceptionName = "";
    /**
     * HTTP的异常信息
     */
    public String exceptionInfo = "";

    /**
     * 用于描述Hybrid用户接口响应时间
     */
    public int maaFast = -1;
    /**
     * API主机的PING值
     */
    public String pingValue = "";
    /**
     * DNS解析的值
     */
    public String dnsValue = "";
    /**
     * 路由追踪
     */
    public String traceRouteValue = "";
    /**
     * 路由追踪，JSON化
     */
    public JSONObject traceRouteJson = new JSONObject();
    /**
     * 网络类型
     */
    public String networkType;
    /**
     * Trace_id
     */
    public String hiroTraceId = "";
    /**
     * 页面地址
     */
    public String pageUrl;

    /** Ip地址上报*/
    public String serverIp = "";

    /** 本地DNS服务器地址上报*/
    public String localDnsIp = "";

    /** 标记是否已加入上传数据列表*/
    public boolean addToHttpList;

    public String sdkInfo;

    public HttpInformationEntry() {
        super();
        if ("WIFI".equals(DeviceUtils2.getNetworkType(StatisticsService.appContext))) {
            this.networkType = DeviceUtils2.getWifiInfo(StatisticsService.appContext);
        } else {
            this.networkType = SystemMonitor.cpuName;
        }
        PageTrackManager tm = PageTrackManager.instance;
        PageTrackManager.PageInfo currentPage = tm.currentPage;
        pageUrl = currentPage != null ? tm.applyAlias(currentPage).title : "";
        sdkInfo = AppExclusiveInfo.getInfo();
        startTime = StatUtils.currentServerTime();

    }

    public static String sanitize(String logline) {
        if (logline == null) {
            return "";
        }
        if (logline.length() > 600) {
            logline = CommonUtils2.appendSubstringThen(logline, 0, 600, new StringBuilder(), "");
        }
        if (logline.contains("|")) {
            logline = logline.replace("|", " ");
        }
        if (logline.contains("\n")) {
            logline = logline.replace("\n", ";");
        }
        return logline;
    }

    public static HttpInformationEntry getEntry() {
        HttpInformationEntry entry = CURRENT.get();
        if (entry == null) {
            entry = new HttpInformationEntry();
            CURRENT.set(entry);
        }
        return entry;
    }

    public static boolean hasEntry() {
        return CURRENT.get() != null;
    }

    public static void removeEntry() {
        CURRENT.remove();
    }

    public static void setEntry(HttpInformationEntry entry) {
        if (entry != null) {
            CURRENT.set(entry);
        }
    }

    public void addTraceRouteOther(String key, Object value) {
        if (key != null && value != null) {
            try {
                this.traceRouteJson.put(key, value);
            } catch (JSONException ignored) {
            }
        }

    }

    @Override
    public String getDnsValue() {
        return dnsValue;
    }

    @Override
    public String getExceptionCode() {
        return exceptionCode;
    }

    public URL getHostUrl(){
        try {
            return new URL(requestHostUrl);
        }catch (Exception ignored){
        }
        return null;
    }

    public int getMaaFast() {
        return maaFast;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public String getPingValue() {
        return pingValue;
    }

    public long getRedirectStart() {
        return redirectStart;
    }

    @Override
    public String getRequestHostUrl() {
        return requestHostUrl;
    }

    public long getSendEnd() {
        return sendEnd;
    }

    public long getSendStart() {
        return sendStart;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public long getTotalTime(){
        return totalTime;
    }


    public String getTraceRouteValue() {
        return traceRouteValue;
    }

    public boolean isAddToErrorList(){
        return StatisticsService.getInstance().getConfig().httpErrorSamp;
    }
    public boolean isAddToHttpList(){
        if(addToHttpList){
            return true;
        }else{
            return StatUtils.shouldReportUrl(this.requestHostUrl);
        }
    }

    public boolean isEnd(){
        return totalTime > 0;
    }

    public boolean isException() {
        try {
            int code = 0;
            try {
                code = Integer.parseInt(this.statusCode);
            } catch (Exception e) {
            }
            if (code < 200 || code >= 400 || LogFileUtils.isNotEmpty(this.exceptionCode)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean ignoreInterval() {
        return false;
    }

    public void setAddToHttpList(boolean addToHttpList) {
        this.addToHttpList = addToHttpList;
    }

    public void setConnectEnd(long connectEnd) {
        if (connectEnd > 0) {
            this.connectEnd = connectEnd;
        }
    }

    public void setConnectStart(long connectStart) {
        if (connectStart > 0) {
            this.connectStart = connectStart;
        }
    }

    public void setDnsEnd(long dnsEnd) {
        if (dnsEnd > 0) {
            this.dnsEnd = dnsEnd;
        }
    }

    public void setDnsStart(long dnsStart) {
        if (dnsStart > 0) {
            this.dnsStart = dnsStart;
        }
    }

    @Override
    public void setDnsValue(String dnsValue) {
        if (dnsValue != null) {
            this.dnsValue = dnsValue;
        }
    }

    public void setEndTime(long endTime){
        if(endTime > 0 && endTime > startTime){
            this.totalTime = endTime - startTime;
        }
    }

    public void setExceptionCode(String exceptionCode) {
        if (exceptionCode != null) {
            this.exceptionCode = exceptionCode;
        }
    }

    public void setExceptionInfo(String exceptionInfo) {
        if (exceptionInfo != null) {
            this.exceptionInfo = exceptionInfo;
        }
    }

    public void setExceptionName(String exceptionName) {
        if (exceptionName != null) {
            this.exceptionName = exceptionName;
        }
    }

    public void setFirstPkgEnd(long firstPkgEnd) {
        if (firstPkgEnd > 0) {
            this.firstPkgEnd = firstPkgEnd;
            if(firstPkgEnd > startTime) {
                this.firstPkgTime = firstPkgEnd - startTime;
            }
        }
    }

    public void setFirstPkgStart(long firstPkgStart) {
        if (firstPkgStart > 0) {
            this.firstPkgStart = firstPkgStart;
        }
    }

    public void setHiro_trace_id(String hiro_trace_id) {
        if (hiro_trace_id != null) {
            this.hiroTraceId = hiro_trace_id;
        }
    }

    public void setLocalDnsIP(String localDnsIp){
        if(localDnsIp!=null){
            this.localDnsIp = localDnsIp;
        }
    }

    public void setMaaFast(int maaFast) {
        this.maaFast = maaFast;
    }

    public void setPageUrl(String pageUrl) {
        if(pageUrl != null) {
            this.pageUrl = pageUrl;
        }
    }

    @Override
    public void setPingValue(String pingValue) {
        if (pingValue != null) {
            this.pingValue = pingValue;
        }
    }

    public void setRedirectEnd(long redirectEnd) {
        if (redirectEnd > 0) {
            this.redirectEnd = redirectEnd;
        }
    }

    public void setRedirectStart(long redirectStart) {
        if (redirectStart > 0) {
            this.redirectStart = redirectStart;
        }
    }

    public void setRemainingPkgEnd(long remainingPkgEnd) {
        if (remainingPkgEnd > 0) {
            this.remainingPkgEnd = remainingPkgEnd;
        }
    }

    public void setRemainingPkgStart(long remainingPkgStart) {
        if (remainingPkgStart > 0) {
            this.remainingPkgStart = remainingPkgStart;
        }
    }

    public void setRequestHead(String requestHead) {
        this.requestHead = sanitize(requestHead);
    }

    public void setRequestHostUrl(String requestHostUrl) {
        this.requestHostUrl = StatUtils.normalizeUrl(requestHostUrl);
    }

    public void setResponseHead(String responseHead) {
        this.responseHead = sanitize(responseHead);
    }

    public void setResponseLength(long responseLength) {
        if (responseLength > 0) {
            this.responseLength = String.valueOf(responseLength);
        }
    }

    public void setSecureConnEnd(long secureConnEnd) {
        if (secureConnEnd > 0) {
            this.secureConnEnd = secureConnEnd;
        }
    }

    public void setSecureConnStart(long secureConnStart) {
        if (secureConnStart > 0) {
            this.secureConnStart = secureConnStart;
        }
    }

    public void setSendEnd(long sendEnd) {
        if (sendEnd > 0) {
            this.sendEnd = sendEnd;
        }
    }

    public void setSendStart(long sendStart) {
        if (sendStart > 0) {
            this.sendStart = sendStart;
        }
    }

    public void setServerIP(String serverIp){
        if(serverIp != null){
            this.serverIp = serverIp;
        }
    }

    public void setStartTime(long startTime) {
        if (startTime > 0) {
            this.startTime = startTime;
        }
    }

    public void setStatusCode(String statusCode) {
        if(statusCode!=null){
            this.statusCode = statusCode;
        }
    }

    @Override
    public void setTraceRouteValue(String traceRouteValue) {
        if (traceRouteValue != null) {
            this.traceRouteValue = traceRouteValue;

            try {
                if (!TextUtils.isEmpty(traceRouteValue)) {
                    this.traceRouteJson.put("tracert", traceRouteValue);
                }
            } catch (JSONException ignored) {
            }
        }

    }

    @Override
    public String toString(){
        // 起止时间不完整或顺序不对的阶段清零
        if(dnsStart==0 || dnsStart > dnsEnd){
            dnsStart = 0;
            dnsEnd = 0;
        }
        if(redirectStart == 0 || redirectStart > redirectEnd){
            redirectStart = 0;
            redirectEnd = 0;
        }
        if(connectStart == 0 || connectStart > connectEnd){
            connectStart = 0;
            connectEnd = 0;
        }
        if(secureConnStart == 0 || secureConnStart > secureConnEnd){
            secureConnStart = 0;
            secureConnEnd = 0;
        }
        if(sendStart == 0 || sendStart > sendEnd){
            sendStart = 0;
            sendEnd = 0;
        }
        if(firstPkgStart == 0 || firstPkgStart > firstPkgEnd){
            firstPkgStart = 0;
            firstPkgEnd = 0;
        }
        if(remainingPkgStart == 0 || remainingPkgStart > remainingPkgEnd){
            remainingPkgStart = 0;
            remainingPkgEnd = 0;
        }
        StringBuilder sb =  new StringBuilder();
        sb.append(StatUtils.formatTimestamp(startTime))
                .append("|").append(requestHostUrl)
                .append("|").append(networkType)
                .append("|").append(statusCode)
                .append("|").append(firstPkgTime)//从请求到响应时间
                .append("|").append(totalTime)//整个请求时间
                .append("|").append(responseLength)
                .append("|").append(responseHead)
                .append("|").append(exceptionCode)
                .append("|").append(maaFast)
                .append("|").append(exceptionName)
                .append("|").append(StatUtils.base64EncodeString(exceptionInfo))
                .append("|").append(dnsStart)
                .append("|").append(dnsEnd)
                .append("|").append(redirectStart)
                .append("|").append(redirectEnd)
                .append("|").append(connectStart)
                .append("|").append(connectEnd)
                .append("|").append(secureConnStart)
                .append("|").append(secureConnEnd)
                .append("|").append(sendStart)
                .append("|").append(sendEnd)
                .append("|").append(firstPkgStart)
                .append("|").append(firstPkgEnd)
                .append("|").append(remainingPkgStart)
                .append("|").append(remainingPkgEnd)
                .append("|").append(StatUtils.base64EncodeString(requestHead))
                .append("|").append(StatUtils.base64EncodeString(pingValue))
                .append("|").append(StatUtils.base64EncodeString(dnsValue))
                .append("|").append(StatUtils.base64EncodeString(traceRouteJson.toString()))
                .append("|").append(LogFileUtils.nullToEmpty(this.hiroTraceId))
                .append("|").append(LogFileUtils.nullToEmpty(pageUrl)).append("|");

        if(StatUtils.serverTime == -1){
            StatUtils.serverTime = StatUtils.currentServerTime();
        }
        return sb.append(StatUtils.serverTime)
                .append("_").append(startTime)
                .append("_").append(StatUtils.getDifferTime())
                .append("|").append(serverIp).append("|")
                .append(localDnsIp).append("|").append(sdkInfo).toString();
    }
}
