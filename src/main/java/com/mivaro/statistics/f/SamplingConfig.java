package com.mivaro.statistics.f;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.SparseArray;

import com.mivaro.statistics.CloudytraceConfig;
import com.mivaro.statistics.CloudytraceListener;
import com.mivaro.statistics.log.LogDatabase;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.logs.LogFileManager;
import com.mivaro.statistics.service.StatisticsService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采样配置，解析服务端下发的setting
 */
public class SamplingConfig {

    /**
     * Applies a server setting JSON. Returns false for an empty string, a missing core or store,
     * or malformed JSON, and true otherwise. It is synchronized so two parses never interleave.
     */
    @WorkerThread
    public synchronized boolean parseSetting(final String jsonStr, final boolean isSaveSetting) {
        if (!TextUtils.isEmpty(jsonStr) && statsCore != null && prefStore != null) {
            try {
                final JSONObject webViewJson = new JSONObject(jsonStr);
                collectionSwitch = webViewJson.optInt("collectSwitch", 0) == 1;
                // When collectSwitch is not 1, every other field keeps its current value and
                // nothing is persisted, so the stored setting stays the previous one.
                if (!collectionSwitch) {
                    return true;
                }
                // This runs first. In a targeted user window it forces full sampling, and the
                // block below is skipped so the forced values are not overwritten.
                boolean isUserSpecified = applyUserSpecified(webViewJson);
                if (!isUserSpecified) {
                    // An absent key either keeps the current value, when the default is the field
                    // itself, or resets to a fixed literal. For example, a missing httpErrorSamp
                    // gives false although the field starts true.
                    customSamplingRate = webViewJson.optInt("customratio", customSamplingRate);
                    businessNormalSamp = webViewJson.optInt("businessNormalSamp", 1) == 1;
                    businessErrorSamp = webViewJson.optInt("businessErrorSamp", 1) == 1;

                    perfPercentWebview = webViewJson.optInt("webviewRatio", perfPercentWebview);
                    collectionStrategy = webViewJson.optInt("sampling", collectionStrategy);

                    webviewErrorSamp = webViewJson.optInt("webviewErrorSamp", 1) == 1;
                    slowPerfSamplingRate = webViewJson.optInt("slowPerfRatio", slowPerfSamplingRate);
                    httpErrorSamp = webViewJson.optInt("httpErrorSamp", 0) == 1;
                    adrCheck = webViewJson.optInt("adrCheck", 0) == 1;
                    // Only an exact 1 turns this on; a ratio such as 50 gives false.
                    anrSamplingRate = webViewJson.optInt("anrRatio", 0) ==  1;

                    perfPercentResource = webViewJson.optInt("resratio", perfPercentResource);
                    perfPercent = webViewJson.optInt("noresratio", perfPercent);
                    codePerfSamplingRate = webViewJson.optInt("codePerfRatio", codePerfSamplingRate);

                    ajaxErrorSamp = webViewJson.optInt("ajaxErrorSamp", 0) == 1;
                    miniProgramErrorSamp = webViewJson.optInt("miniProgramErrorSamp", 1) == 1;
                    nativeCrashSwitch = webViewJson.optInt("nativeCrashSwitch", 1) == 1;

                    appLogCollect = webViewJson.optInt("appLogCollect", 0);
                }

                // From here on, keys apply even in targeted user mode.
                sendOnlyWifi = webViewJson.optInt("uploadInWifi", 0) == 1;
                webviewLatency = webViewJson.optInt("webviewLatency", webviewLatency);
                httpLatency = webViewJson.optInt("httpLatency", httpLatency);
                netCheck = webViewJson.optInt("netCheck", 1) == 1;
                socketSamplingRate = webViewJson.optInt("socketRatio", socketSamplingRate);
                httpsSwitch = webViewJson.optInt("httpsSwitch", 0) == 1;
                slowPerfLatency = webViewJson.optInt("slowPerfLatency", slowPerfLatency);
                adrTimeLatency = webViewJson.optInt("adrTimeLatency", adrTimeLatency);

                serverTime = webViewJson.optLong("serverTime", serverTime);
                isEffectiveEncryptSwitch = webViewJson.optInt("isEffectiveEncryptSwitch", 1) == 1;
                timerSwitch = webViewJson.optInt("timerSwitch", timerSwitch);
                reqInterval = webViewJson.optInt("reqInterval", reqInterval);
                businessErrorJsonSwitch = webViewJson.optInt("businessErrorJsonSwitch", 1) == 1;
                filterLowEndDevice = webViewJson.optInt("adrStrategySwitch", 0) == 1;

                // 默认值处理
                if (adrTimeLatency <= 0) {
                    // A non-positive server value, such as 0 or -5, falls back to 300.
                    adrTimeLatency = 300;
                }

                // A present whiteUrls replaces the whole map, while an absent or null key keeps
                // the previous entries. A repeated urlRegex keeps the last ratio, and a missing
                // ratio maps to 0.
                if (!webViewJson.isNull("whiteUrls")) {
                    this.urlWhiteList.clear();
                    JSONArray jsonArray = webViewJson.getJSONArray("whiteUrls");
                    for (int i = 0, j = jsonArray.length(); i < j; i++) {
                        JSONObject url = jsonArray.getJSONObject(i);
                        urlWhiteList.put(url.optString("urlRegex"), url.optInt("ratio"));
                    }
                }

                // Keyed by array position. A missing blackDomainName throws after the clear, so
                // the list is left partial and the method returns false. Fields assigned above
                // keep their new values but are not saved.
                if (!webViewJson.isNull("blackUrls")) {
                    urlBlackList.clear();
                    JSONArray jsonArray = webViewJson.getJSONArray("blackUrls");
                    for (int i = 0, j = jsonArray.length(); i < j; i++) {
                        JSONObject url = jsonArray.getJSONObject(i);
                        urlBlackList.put(i, url.getString("blackDomainName"));
                    }
                }

                // Each element overwrites the same three fields, so the last one wins. The
                // listener is called once per element, with FAILED when replaying from storage.
                if (!webViewJson.isNull("logSampConf")) {
                    JSONArray jsonArray = webViewJson.getJSONArray("logSampConf");
                    for (int i = 0, j = jsonArray.length(); i < j; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        this.customConf = jsonObject.optString("customConf", this.customConf);
                        this.logSamp = jsonObject.optInt("logSamp", this.logSamp);
                        this.urgentLogSamp = jsonObject.optInt("urgentLogSamp", urgentLogSamp);
                        CloudytraceListener cloudytraceListener = CloudytraceConfig.getCloudytraceListener();
                        if (cloudytraceListener != null) {
                            int result = isSaveSetting
                                    ? CloudytraceListener.CloudytraceListenerResult.SUCCESS.getCode()
                                    : CloudytraceListener.CloudytraceListenerResult.FAILED.getCode();
                            cloudytraceListener.getCustomSamplineRule(result, customConf, logSamp > 0, urgentLogSamp > 0);
                        }
                    }
                }

                // Only fresh server settings are persisted. The constructor replays the stored
                // copy with false, so it is not rewritten, the server time is not resynced and the
                // logging mode is not set.
                if (isSaveSetting) {
                    LogFileManager.setLoggingMode(appLogCollect);
                    // getString throws when ip is absent, so the setting is then not stored and
                    // false is returned.
                    String ip = webViewJson.getString("ip");
                    if (!TextUtils.isEmpty(ip) && !"0.0.0.0".equals(ip)) {
                        prefStore.putString("publicIP", ip);
                    }

                    StatUtils.syncServerTime(serverTime);//服务器下发时间调整

                    // Stores the JSON as changed by applyUserSpecified, including
                    // allHttpErrorSamp.
                    prefStore.putString("setting", webViewJson.toString());

                    Logger.info("getSampling", toString());
                }
                return true;
            } catch (JSONException e) {
                Logger.error("getSampling", "Setting Json Init Err:", e);
            }

            return false;
        }
        return false;
    }

    //    异常幅度分段 Error Sampling Segement
    public boolean httpErrorSamp = true; //http异常采样标记 默认开启
//    是否收集ajax异常
    public boolean ajaxErrorSamp = true;
//    服务器返回的同步时间
    public long serverTime = 0;
//    正常业务采样标记 开关打开时都采样，关闭时都不采样
    public boolean businessNormalSamp = true;
//    异常业务采样标记
    public boolean businessErrorSamp = true;
//    一次上报的时间间隔 默认 5
    public int reqInterval = 5;
//    日志采样率 默认为0
    public int logSamp = 0;
//    异常业务json详情采样标记 默认开启
    public boolean businessErrorJsonSwitch = true;
//    是否收集webview异常信息 默认收集
    public boolean webviewErrorSamp = true;
//    是否收集native crash 默认收集
    public boolean nativeCrashSwitch = true;
//    是否加密 默认加密
    public boolean isEffectiveEncryptSwitch = true;
//    是否收集小程序js错误日志 默认收集
    public boolean miniProgramErrorSamp = true;
//    定时开关 默认0
    public int timerSwitch = 0;
//    紧急日志采样 大于0时开启
    public int urgentLogSamp = 0;
//    自定义UT内日志采样率配置
    public String customConf = "";

//    采样策略
    public int collectionStrategy = 2;
    /**
     * Stays false until a setting with collectSwitch 1 is parsed.
     */
    public boolean collectionSwitch = false;

    /**
     * Targeted user mode sets each of these rates to 100.
     */
    public int perfPercent = 60;
    public int perfPercentResource = 30;
    public int customSamplingRate = 100;
    public int perfPercentWebview = 0;
    public int socketSamplingRate = 0;
    /**
     * Boolean: true only when anrRatio is exactly 1, or in targeted user mode.
     */
    public boolean anrSamplingRate = false;
    public int codePerfSamplingRate = 0;
    public boolean httpsSwitch = true;
//    是否只在wifi网络下收集
    public boolean sendOnlyWifi = false;
//    webview平台信息收集间隔
    public int webviewLatency = 0;
//    http(s)性能数据收集的时间间隔
    public int httpLatency = 1200;

//    慢性能数据采样率
    public int slowPerfSamplingRate = 0;
//    慢性能定义时间
    public int slowPerfLatency = 300;
//    ADR滑动卡顿开关
    public boolean adrCheck = false;
    public int adrTimeLatency = 300; //ADR滑动卡顿时长
    public boolean netCheck = true; //网络检查开关

//    URL白名单 正则 -> 采样率
    public final Map<String, Integer> urlWhiteList = new HashMap<>();
//    域名黑名单
    public final SparseArray<String> urlBlackList = new SparseArray<>();

//    是否过过滤配置低机型
    public boolean filterLowEndDevice = false;

//    日志收集模式 默认0，指定用户时为2
    public int appLogCollect = 0;
    /**
     * Both stay null when constructed with null, and parseSetting then returns false without
     * reading anything.
     */
    public StatisticsService statsCore;
    public LogDatabase prefStore;

    public SamplingConfig(StatisticsService core) {
        if (core == null) {
            return;
        }
        statsCore = core;
        prefStore = statsCore.getStorage();
        // A missing stored setting yields an empty string, which parseSetting rejects, leaving the
        // initializer values.
        parseSetting(prefStore.getString("setting", ""), false);
    }

    /**
     * @return http异常采样标记
     */
    public boolean isHttpErrorSamp() {
        return httpErrorSamp;
    }

    @Override
    public String toString() {
        // Reads publicIP from the store on each call.
        return "RealSampling { "
                + "collectionSwitch=" + collectionSwitch
                + ", collectionStrategy=" + collectionStrategy
                + ", PERFPERCENT=" + perfPercent
                + ", PERFPERCENT_RESOURCE=" + perfPercentResource
                + ", customSamplingRate=" + customSamplingRate
                + ", PERFPERCENT_WEBVIEW=" + perfPercentWebview
                + ", socketSamplingRate=" + socketSamplingRate
                + ", anrSamplingRate=" + anrSamplingRate
                + ", codePerfSamplingRate=" + codePerfSamplingRate
                + ", httpsSwitch=" + httpsSwitch
                + ", isSendOnlyWifi=" + sendOnlyWifi
                + ", webviewLatency=" + webviewLatency
                + ", httpLatency=" + httpLatency
                + ", slowPerfSamplingRate=" + slowPerfSamplingRate
                + ", slowPerfLatency=" + slowPerfLatency
                + ", adrCheck=" + adrCheck
                + ", adrTimeLatency=" + adrTimeLatency
                + ", netCheck=" + netCheck
                + ", urlWhiteList=" + urlWhiteList
                + ", urlBlackList=" + urlBlackList
                + ", customConf='" + customConf + '\''
                + ", logSamp=" + logSamp
                + ", urgentLogSamp=" + urgentLogSamp
                + ", isHttpErrorSamp=" + httpErrorSamp
                + ", isAjaxErrorSamp=" + ajaxErrorSamp
                + ", serverTime=" + serverTime
                + ", businessNormalSamp=" + businessNormalSamp
                + ", businessErrorSamp=" + businessErrorSamp
                + ", reqInterval=" + reqInterval
                + ", businessErrorJsonSwitch=" + businessErrorJsonSwitch
                + ", webviewErrorSamp=" + webviewErrorSamp
                + ", nativeCrashSwitch=" + nativeCrashSwitch
                + ", timerSwitch=" + timerSwitch
                + ", isEncryptSwitch=" + isEffectiveEncryptSwitch
                + ", miniProgramErrorSamp=" + miniProgramErrorSamp
                + ", appLogCollect=" + appLogCollect
                + ", ip=" + prefStore.getString("publicIP", "")
                + ", filterLowEndDevice=" + filterLowEndDevice
                + '}';
    }

    /**
     * Returns true only when this device matches a logUserConf entry by userId or sysDeviceID and
     * the server time lies inside that entry's window. A malformed array throws JSONException,
     * which parseSetting catches.
     */
    public final boolean applyUserSpecified(JSONObject webViewJson) throws JSONException {
        long startTime = 0, endTime = 0;
        if (!webViewJson.isNull("logUserConf")) {
            // userId & deviceToken 判断是否指定用户推送
            String userId = prefStore.getString("userId", "");
            String deviceToken = prefStore.getString("sysDeviceID", "");
            JSONArray jsonArray = webViewJson.getJSONArray("logUserConf");
            for (int i = 0, j = jsonArray.length(); i < j; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String userID = jsonObject.optString("userId");
                String deviceTok = jsonObject.optString("deviceToken");
                // First match wins. With no match both times stay 0, so the window check fails for
                // any positive current time.
                if ((!TextUtils.isEmpty(userID) && userID.equals(userId))
                        || (!TextUtils.isEmpty(deviceTok) && deviceTok.equals(deviceToken))) {
                    startTime = jsonObject.optLong("startTime");
                    endTime = jsonObject.optLong("endTime");
                    break;
                }
            }

            long timeNow = StatUtils.currentServerTime();
            // Both ends of the window are inclusive.
            if (startTime <= timeNow && timeNow <= endTime) {//是否在指定收集时间内
                customSamplingRate = 100;
                businessErrorSamp = true;
                perfPercentWebview = 100;
                collectionStrategy = 1;
                businessNormalSamp = true;
                webviewErrorSamp = true;
                slowPerfSamplingRate = 100;
                httpErrorSamp = true;
                adrCheck = true;
                anrSamplingRate = true;
                perfPercentResource = 100;
                perfPercent = 100;
                codePerfSamplingRate = 100;
                ajaxErrorSamp = true;
                miniProgramErrorSamp = true;
                nativeCrashSwitch = true;
                appLogCollect = 2;
                // Written into the JSON so the persisted copy carries it.
                webViewJson.put("allHttpErrorSamp", 1);

                // The user_specified flag makes onCallBack(1) fire only on entering the window,
                // not on every parse.
                String userSpecified = prefStore.getString("user_specified", "");
                if (TextUtils.isEmpty(userSpecified)) {
                    if (CloudytraceConfig.getManuallySpecifyListener() != null) {
                        CloudytraceConfig.getManuallySpecifyListener().onCallBack(1, startTime, endTime);
                    }
                    prefStore.putString("user_specified", "1");
                }
                return true;
            }
        }

        // Reached whenever the device is not targeted. This fires onCallBack(0) once on leaving
        // and clears the flag; the times are 0 unless a matching entry was outside its window.
        String userSpecified = prefStore.getString("user_specified", "");
        if (!TextUtils.isEmpty(userSpecified)) {
            if (CloudytraceConfig.getManuallySpecifyListener() != null) {
                CloudytraceConfig.getManuallySpecifyListener().onCallBack(0, startTime, endTime);
            }
            prefStore.remove("user_specified");
        }
        return false;
    }

    /**
     * @return 正常业务采集策略是否执行
     */
    public boolean isStrategy(int collectionStrategy) {
        // Targeted user mode forces strategy 1; the field starts at 2.
        return this.collectionStrategy == collectionStrategy;
    }

    /**
     * Returns the live array that parseSetting clears and refills, not a copy.
     */
    public synchronized SparseArray<String> getUrlBlackList() {
        return urlBlackList;
    }

}
