package com.mivaro.mobile.epa.statistic;

import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.mobile.epa.device.DeviceManager;
import com.mivaro.mobile.epa.device.StatsFacade;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.statistic.util.LogConfig;
import com.mivaro.mobile.epa.statistic.util.StatusUtils;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.statistics.CloudytraceLog;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.JSWebChromeClient;
import com.mivaro.statistics.tools.JSWebViewClient;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static facade that forwards statistics calls to up to three optional SDKs: SA, Cloudytrace and
 * the one behind StatsFacade. Calls for an SDK that is absent, or for SA and Cloudytrace before
 * start, are dropped silently, not queued.
 */
public final class CustomStatisticsProxy {

    private static boolean hasCloudytrace = false;
    private static boolean hasSA = false;
    private static boolean hasDeviceInfoSdk = false;

    private static final String STATUS_START = "1";// 接口开始
    private static final String STATUS_SUCCESS = "2";// 接口成功
    private static final String STATUS_FAIL = "3";// 接口失败
    private static final String STATUS_LOG = "0";// 日志

    public static final int URL_SIT = 0;// SIT
    public static final int URL_PRD = 1;// PRD
    public static final int URL_PREXG = 2;// PREXG
    public static final int URL_PRE = 3;// PRE

    public static final int CLOUDYTRACE_LOG_TYPE_D = 0;// Debug打印
    public static final int CLOUDYTRACE_LOG_TYPE_E = 1;// Error打印
    public static final int CLOUDYTRACE_LOG_TYPE_I = 2;// Info打印
    public static final int CLOUDYTRACE_LOG_TYPE_V = 3;// Verbose打印
    public static final int CLOUDYTRACE_LOG_TYPE_W = 4;// Warn打印
    public static final int CLOUDYTRACE_LOG_TYPE_WIF = 5;// What a Terrible Failure打印

    private static final String EPA = "示例平台";

    private static final String TRACK_LOGIN_EVENT_NAME = "APP_HY_002";
    private static final String TRACK_REGISTER_EVENT_NAME = "APP_HY_001";
    /**
     * Set by start once SA and Cloudytrace are initialised, and changeable through setIsStart. SA
     * and Cloudytrace calls check it; StatsFacade and DeviceManager calls never do.
     */
    private static boolean isStart = false;

    private static final int MAX_ERRORDETAIL = 128;

    static {
        try {
            if (Class.forName("com.mivaro.statistics.CloudytraceStatisticsProcessor") != null) {
                // 该类存在
                hasCloudytrace = true;
            } else {
                // 该类不存在
                hasCloudytrace = false;
            }
            LogConfig.log("CustomStatisticsProxy", "hasCloudytrace " + hasCloudytrace);
        } catch (ClassNotFoundException e) {
            hasCloudytrace = false;
            LogConfig.logException(e);
        }
        try {
            if (Class.forName("com.mivaro.sastatistics.StatisticsProcessor") != null) {
                // 该类存在
                hasSA = true;
            } else {
                // 该类不存在
                hasSA = false;
            }
            LogConfig.log("CustomStatisticsProxy", "hasSA " + hasSA);
        } catch (ClassNotFoundException e) {
            hasSA = false;
            LogConfig.logException(e);
        }
        try {
            if (Class.forName("com.mivaro.mobile.epa.device.c") != null) {
                // 该类存在
                hasDeviceInfoSdk = true;
            } else {
                // 该类不存在
                hasDeviceInfoSdk = false;
            }
            LogConfig.log("StatisticsProcessorUtil", "hasDeviceInfoSdk " + hasDeviceInfoSdk);
        } catch (ClassNotFoundException e) {
            hasDeviceInfoSdk = false;
            LogConfig.logException(e);
        }
    }

    public static void cloudytraceLog(int type, String tag, String msg) {
        // The device SDK receives every call, including ones with an empty tag or msg and ones
        // made before start. The type goes as decimal text, so CLOUDYTRACE_LOG_TYPE_E becomes "1".
        if (hasDeviceInfoSdk) {
            StatsFacade.sendCustomEvent(type + "", tag, msg);
        }
        if (!hasCloudytrace) {
            return;
        }
        // Type values outside 0 to 5 match no case and are not logged to Cloudytrace.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg) && isStart) {
            switch (type) {
                case CLOUDYTRACE_LOG_TYPE_D:
                    CloudytraceLog.d(tag, msg);
                    break;
                case CLOUDYTRACE_LOG_TYPE_E:
                    CloudytraceLog.e(tag, msg);
                    break;
                case CLOUDYTRACE_LOG_TYPE_I:
                    CloudytraceLog.i(tag, msg);
                    break;
                case CLOUDYTRACE_LOG_TYPE_V:
                    CloudytraceLog.v(tag, msg);
                    break;
                case CLOUDYTRACE_LOG_TYPE_W:
                    CloudytraceLog.w(tag, msg);
                    break;
                case CLOUDYTRACE_LOG_TYPE_WIF:
                    CloudytraceLog.wtf(tag, msg);
                    break;
            }
        }
    }

    /**
     * Has no effect; the argument is ignored.
     */
    @Deprecated
    public static void setCloudytraceEnv(int env) {
    }

    /**
     * 立即上传
     */
    public static void doTrackUpload() {
        if (hasDeviceInfoSdk) {
            StatsFacade.flush();
        }
    }

    /**
     * Has no effect; the argument is ignored.
     */
    @Deprecated
    public static void setBSCustomData(String customStr) {
    }

    /**
     * Has no effect; the argument is ignored.
     */
    @Deprecated
    public static void setMSAUserId(String userId) {
    }

    @Deprecated
    public static HttpResponse execute_SNIn(HttpClient httpClient, HttpUriRequest request) {
        // A checked exception from execute, such as an IOException, reaches the caller through
        // rethrow even though this signature declares none. A null client or request gives null
        // without any request being made.
        try {
            HttpResponse rsp = null;
            if (httpClient != null && request != null) {
                rsp = httpClient.execute(request);
            }
            return rsp;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getSANewPageName(String pageid, String pageTitle, Map<String, String> map) {
        if (TextUtils.isEmpty(pageid) || TextUtils.isEmpty(pageTitle)) {
            return "";
        }
        // Returns "" when either id is empty before or after filtering. Example: pageid "home",
        // title "Main" and map {a=1} give "pageid=home;pgtitle=Main;a=1". Extra pairs follow the
        // map's iteration order, and keys that filter to empty are skipped.
        String pageNameE = com.mivaro.mobile.epa.statistic.util.SpecialCharFilter.stripSpecialChars(pageid);
        String pageTitleE = com.mivaro.mobile.epa.statistic.util.SpecialCharFilter.stripSpecialChars(pageTitle);
        if (TextUtils.isEmpty(pageNameE) || TextUtils.isEmpty(pageTitleE)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("pageid=").append(pageNameE).append(";pgtitle=").append(pageTitleE);
        if (map != null && !map.isEmpty()) {
            Set<String> set = map.keySet();
            for (String key : set) {
                String value = map.get(key);
                String key2 = com.mivaro.mobile.epa.statistic.util.SpecialCharFilter.stripSpecialChars(key);
                String value2 = com.mivaro.mobile.epa.statistic.util.SpecialCharFilter.stripSpecialChars(value);
                if (!TextUtils.isEmpty(key2)) {
                    sb.append(";").append(key2).append("=").append(value2);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same layout as getSANewPageName, but nothing is filtered. A semicolon or equals sign inside
     * an input stays in the output, and a null value appears as the text null.
     */
    public static String getSANewPageNameNoFilter(String pageid, String pageTitle, Map<String, String> map) {
        if (TextUtils.isEmpty(pageid) || TextUtils.isEmpty(pageTitle)) {
            return "";
        }
        String pageNameE = pageid;
        String pageTitleE = pageTitle;
        StringBuilder sb = new StringBuilder();
        sb.append("pageid=").append(pageNameE).append(";pgtitle=").append(pageTitleE);
        if (map != null && !map.isEmpty()) {
            Set<String> set = map.keySet();
            for (String key : set) {
                String value = map.get(key);
                String key2 = key;
                String value2 = value;
                if (!TextUtils.isEmpty(key)) {
                    sb.append(";").append(key2).append("=").append(value2);
                }
            }
        }
        return sb.toString();
    }

    public static Map<String, String> getSystemDataForSA() {
        // Returns null when SA is absent or start has not run, so callers must check for null.
        if (hasSA && isStart) {
            return StatisticsProcessor.getSystemData();
        }
        return null;
    }

    public static String getUomErrCode(String type, String code, String msg, String errorDesc) {
        StringBuilder errorCode = new StringBuilder();
        try {
            errorCode.append(type);
            errorCode.append("-");
            errorCode.append(code);
            errorCode.append("_");
            if (!TextUtils.isEmpty(msg)) {
                // The dash and underscore are the field separators of the result, and URLEncoder
                // leaves both unescaped. They are swapped for plus and equals first, which the
                // encoder then escapes. Example: type "A", code "12", msg "x-y", errorDesc "0"
                // gives "A-12_x%2By-20".
                errorCode.append(URLEncoder.encode(msg.replace("-", "+").replace("_", "="), "UTF-8"));
            } else {
                // An empty msg adds nothing here; a null msg adds the text null, so the result
                // reads like "A-12_null-20".
                errorCode.append(msg);
            }
            errorCode.append("-");
            errorCode.append("2");
            errorCode.append(errorDesc);
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(e);
            return "";
        }
        return errorCode.toString();

    }

    public static String getUomInterfaceId(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String uomCode = "";
        try {
            uomCode = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(uomCode)) {
                return "";
            }
            int splitTag = uomCode.indexOf(".");
            // Only a dot after the first character cuts the name, so a segment like ".do" is
            // returned whole.
            if (splitTag > 0) {
                uomCode = uomCode.substring(0, splitTag);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return uomCode;
    }

    @Deprecated
    public static HttpResponse execute_SNIn(HttpClient httpClient, HttpHost httpHost, HttpRequest request, HttpContext httpContext) {
        try {
            return (httpClient != null && request != null) ? httpClient.execute(httpHost, request, httpContext) : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Deprecated
    public static Object execute_SNIn(HttpClient httpClient, HttpHost httpHost, HttpRequest request, ResponseHandler responseHandler, HttpContext context) {
        try {
            return (httpClient != null && request != null) ? httpClient.execute(httpHost, request, responseHandler, context) : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Deprecated
    public static Object execute_SNIn(HttpClient httpClient, HttpUriRequest request, ResponseHandler responseHandler, HttpContext context) {
        try {
            return (httpClient != null && request != null) ? httpClient.execute(request, responseHandler, context) : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Deprecated
    public static Object execute_SNIn(HttpClient httpClient, HttpUriRequest request, ResponseHandler responseHandler) {
        try {
            return (httpClient != null && request != null) ? httpClient.execute(request, responseHandler) : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Deprecated
    public static HttpResponse execute_SNIn(HttpClient httpClient, HttpUriRequest request, HttpContext httpContext) {
        try {
            return (httpClient != null && request != null) ? httpClient.execute(request, httpContext) : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Deprecated
    public static HttpResponse execute_SNIn(HttpClient httpClient, HttpHost httpHost, HttpRequest request) {
        try {
            return (httpClient != null && request != null) ? httpClient.execute(httpHost, request) : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Deprecated
    public static Object execute_SNIn(HttpClient httpClient, HttpHost httpHost, HttpRequest request, ResponseHandler responseHandler) {
        try {
            return (httpClient != null && request != null) ? httpClient.execute(httpHost, request, responseHandler) : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    public static WebView setWebViewListener_SNIn(WebView webView, String nameSpace, JSWebViewClient client, JSWebChromeClient jsWebChromeClient) {
        // Without Cloudytrace the WebView is returned unchanged and neither client is attached.
        if (!hasCloudytrace) {
            return webView;
        }
        return SNInstrumentation.setWebViewListener(webView, nameSpace, client, jsWebChromeClient);
    }

    public static void quitWebView_SNIn(WebView mWebView) {
        if (!hasCloudytrace) {
            return;
        }
        SNInstrumentation.quitWebView(mWebView);
    }

    /**
     * A null url gives null. Without Cloudytrace this is a plain openConnection, and checked
     * exceptions reach the caller through rethrow.
     */
    public static URLConnection openConn_SNIn(URL url) {
        try {
            if (url == null) {
                return null;
            }
            if (!hasCloudytrace) {
                return url.openConnection();
            }
            return SNInstrumentation.openConnection(url);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static URLConnection openConn_SNIn(URL url, Proxy proxy) {
        try {
            // A null proxy also gives null rather than a connection opened without a proxy.
            if (url == null || proxy == null) {
                return null;
            }
            if (!hasCloudytrace) {
                return url.openConnection(proxy);
            }
            return SNInstrumentation.openConnection(url, proxy);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    public static void start(Application application, String cloudAppkey, String saAppKey, String maaKey, String channel, boolean isLogger, boolean isGpsCollection, int urlEnv, boolean isCrashStatistic, boolean isNetImg, String fingerPrint) {
        // Set first so the timing logs below follow the requested debug setting.
        LogConfig.setDebugEnabled(isLogger);

        long start = SystemClock.elapsedRealtime();
        LogConfig.log("CustomStatisticsProxy", "start 0 == " + start);
        if (hasSA) {
            StatisticsProcessor.Build builder = StatisticsProcessor.init();
            builder.enableLocation(isGpsCollection);
            builder.setUrlsitOrprd(StatusUtils.clampMode(urlEnv));
            builder.enableDebug(isLogger);
            builder.setChannel(channel);
            builder.setAppKey(saAppKey);
            //是否采集H5页面流量
            builder.enableH5PV(isNetImg);
            builder.start(application);
        }

        long saTime = SystemClock.elapsedRealtime();
        LogConfig.log("CustomStatisticsProxy", "SA init time: " + (saTime - start) + "ms");

        // start is reset before each SDK so every logged time covers that SDK's setup alone.
        start = SystemClock.elapsedRealtime();
        LogConfig.log("CustomStatisticsProxy", "start 1 == " + start);
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.Build builder2 = CloudytraceStatisticsProcessor.setAppKey(cloudAppkey);
            builder2.enableLocation(isGpsCollection);
            builder2.setEnv(StatusUtils.toNetworkType(urlEnv));
            builder2.enableDebug(isLogger);
            // The MAA key and the HTTP and HTTPS acceleration are applied only when a key is
            // given; the overloads without maaKey pass null, so no acceleration is set there.
            if (!TextUtils.isEmpty(maaKey)) {
                builder2.setMAAKey(maaKey);
                builder2.enableHttpAccelerate(true);
                builder2.enableHttpsAccelerate(true);
            }
            builder2.setChannel(channel);
            // One flag drives both Java and native crash capture.
            builder2.enableCrash(isCrashStatistic);
            builder2.enableNativeCrash(isCrashStatistic);
            builder2.start(application);
        }

        long cloudyTraceTime = SystemClock.elapsedRealtime();
        LogConfig.log("CustomStatisticsProxy", "Cloudytrace init time: " + (cloudyTraceTime - start) + "ms");

        start = SystemClock.elapsedRealtime();
        LogConfig.log("CustomStatisticsProxy", "start 2 == " + start);
        // Set before the device SDK setup, so SA and Cloudytrace calls are accepted even if that
        // setup throws.
        isStart = true;
        if (hasDeviceInfoSdk) {
            StatsFacade.getBuilder().setEnvironment(StatusUtils.clampLevel(urlEnv));

            DeviceManager.Companion.getSettings().setChannelName(channel);
            DeviceManager.Companion.getInstance().init(application, fingerPrint, isLogger);
        }

        long deviceInfoSdkTime = SystemClock.elapsedRealtime();
        LogConfig.log("CustomStatisticsProxy", "DeviceInfoSdk init time: " + (deviceInfoSdkTime - start) + "ms");

        LogConfig.log("CustomStatisticsProxy", "start 3 == " + SystemClock.elapsedRealtime());
    }

    /**
     * @param cloudAppkey : cfp cloud appkey
     * @param saAppKey    ： 大数据 appkey
     * @param channel     : 渠道号
     * @param isLogger    : 是否开启log，release时为false
     * @param fingerPrint : 传给设备信息SDK
     */
    public static void start(Application application, String cloudAppkey, String saAppKey,
                             String channel, boolean isLogger, String fingerPrint) {
        // Defaults: location collection on, URL_PRD, crash capture on, H5 page-view capture on,
        // and no MAA key.
        start(application, cloudAppkey, saAppKey, channel, isLogger, true, URL_PRD, true, true, fingerPrint);
    }

    public static void start(Application application, String cloudAppkey, String saAppKey, String channel,
                             boolean isLogger, boolean isGpsCollection, int urlEnv, boolean isCrashStatistic,
                             boolean isNetImg, String fingerPrint) {
        // Passes null for maaKey, so Cloudytrace starts without acceleration.
        start(application, cloudAppkey, saAppKey, null, channel, isLogger, isGpsCollection, urlEnv, isCrashStatistic, isNetImg, fingerPrint);
    }

    public static void setAdvertSource(String adsource, String admedium, String adterm, String adcontent, String adcampaign) {
        if (hasDeviceInfoSdk) {
            StatsFacade.init();
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setAdvertSource(adsource, admedium, adterm, adcontent, adcampaign);
        }
    }

    public static void setMembershipNumber(String membership_number) {
        if (hasDeviceInfoSdk) {
            StatsFacade.sendEventId(membership_number);
            // eventData starts as "{}", so if put fails an empty object is still sent. With
            // org.json, a null membership number removes the key, which also gives "{}".
            org.json.JSONObject jsonObj = new org.json.JSONObject();
            String eventData = jsonObj.toString();
            try {
                jsonObj.put("accountNo", membership_number);
                eventData = jsonObj.toString();
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            StatsFacade.sendJsonEvent(TRACK_LOGIN_EVENT_NAME, eventData);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setMembershipNumber(membership_number);
        }
    }

    @Deprecated
    public static void setUserId(String cloudUserId) {
        if (hasDeviceInfoSdk) {
            StatsFacade.sendPageStart(cloudUserId);
        }
    }

    public static void setLoginName(String login_name) {
        if (hasDeviceInfoSdk) {
            StatsFacade.sendPageStart(login_name);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setLoginName(login_name);
        }
    }

    public static void setLogout() {
        if (hasDeviceInfoSdk) {
            StatsFacade.clearData();
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setLogout();

        }
    }

    public static void setRegistr(String type) {
        if (hasDeviceInfoSdk) {
            StatsFacade.sendEvent(type);
        }
        if (hasSA && isStart) {
            // SA gets an empty extra-parameter map.
            StatisticsProcessor.setRegistr(type, new HashMap<String, String>(1));
        }
    }

    public static void setOrder(String order_id, String amount) {
        if (hasDeviceInfoSdk) {
            StatsFacade.putParam(order_id, amount);
        }
        if (hasSA && isStart) {
            // SA gets an empty extra-parameter map.
            StatisticsProcessor.setOrder(order_id, amount, new HashMap<String, String>(1));
        }
    }

    public static void setSearch(String queryKey, String listType, String query, String hitCount,
                                 String hitTyp, String resultNum, String history) {
        if (hasDeviceInfoSdk) {
            StatsFacade.onAppPause();
        }
        if (hasSA && isStart) {

            // SA gets an empty string as its last argument.
            StatisticsProcessor.setSearch(queryKey, listType, query, hitCount, hitTyp, resultNum, history, "");
        }
    }

    @Deprecated
    public static void setExporeEvent(String fname, String pagename, String abtest) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("fname", fname);
        map.put("pagename", pagename);
        map.put("abtest", abtest);
        if (hasDeviceInfoSdk) {
            StatsFacade.sendJsonEvent("expore", new org.json.JSONObject(map).toString());
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setExporeEvent(map);
        }
    }

    @Deprecated
    public static void setExporeEvent(Map<String, String> eventValues) {
        if (eventValues == null || eventValues.isEmpty()) {
            return;
        }
        if (hasDeviceInfoSdk) {
            StatsFacade.sendJsonEvent("expore", new org.json.JSONObject(eventValues).toString());
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setExporeEvent(eventValues);
        }
    }

    public static void setCustomEvent(String elementId, String eventType, String viewInfo) {
        if (hasDeviceInfoSdk) {
            StatsFacade.sendCustomEvent(elementId, eventType, viewInfo);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setCustomEvent(elementId, eventType, viewInfo);
        }
    }

    public static void setPerfData(String matricName, String result, String unitName, String restCode, String srcContent) {
        if (hasDeviceInfoSdk) {
            StatsFacade.onAppResume();
        }
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setPerfData(matricName, result, unitName, restCode, srcContent);
        }
    }

    public static void setCustomData(String category, String moduleName, Object attachData) {
        // Only reaches Cloudytrace after start; before that the data is dropped.
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData(category, moduleName, attachData);
        }
    }

    public static void setCustomData(String category, String moduleName, Object attachData, boolean needShowDetailed) {
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData(category, moduleName, attachData, needShowDetailed);
        }
    }

    public static void setCustomData(String category, String moduleName, Object attachData, boolean isList, boolean needShowDetailed) {
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData(category, moduleName, attachData, isList, needShowDetailed);
        }
    }

    public static void setUomBusiExceptionData(String bustype, String codePath, String errorCode, String errorMsg, String desc,
                                               String requestParams, String response, String deviceInfo, String plugInfo) {
        if (hasCloudytrace) {
            // Trimmed before the required-field check. Example: a 200-character desc keeps its
            // first 128 characters (MAX_ERRORDETAIL).
            if (!TextUtils.isEmpty(desc) && desc.length() > MAX_ERRORDETAIL) {
                desc = desc.substring(0, MAX_ERRORDETAIL);
            }
            // Both bustype and codePath are required; otherwise the report is only logged locally
            // and dropped. This method does not check isStart.
            if (TextUtils.isEmpty(bustype) || TextUtils.isEmpty(codePath)) {
                LogUtils.d("CustomStatisticsProxy", "module=" + bustype + " activityName=" + codePath);
                return;
            }
            CloudytraceStatisticsProcessor.setBusiExceptionData(bustype, codePath, errorCode, errorMsg, desc,
                    requestParams, response, deviceInfo, plugInfo);
        }
    }

    public static void setUomBusiExceptionData(String bustype, String codePath, String errorCode, String errorMsg, String desc) {
        // Fills the remaining fields with fixed defaults.
        setUomBusiExceptionData(bustype, codePath, errorCode, errorMsg, desc, "0", "3", "", "2");
    }

    public static void setTimelySendMode(int modeValue) {
        if (hasSA && isStart) {
            StatisticsProcessor.setTimelySendMode(modeValue);
        }
    }

    @Deprecated
    public static void setResUrlSamplingRate(int sampleValue) {
        if (hasCloudytrace && !isStart) {
        }
    }

    @Deprecated
    public static void setNoResUrlSamplingRate(int sampleValue) {
        if (hasCloudytrace && !isStart) {
        }
    }

    public static void setSupportFingerPrint(int supportFingerMode) {
        if (hasDeviceInfoSdk) {
            StatsFacade.getBuilder().setSupportFingerPrint(supportFingerMode);
        }
    }

    public static void setUrlsitOrprd(int urlsitOrprd) {
        if (hasDeviceInfoSdk) {
            // The device SDK setting changes even before start; SA is updated only after start.
            StatsFacade.getBuilder().setEnvironment(StatusUtils.clampLevel(urlsitOrprd));
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.setUrlsitOrprd(StatusUtils.clampMode(urlsitOrprd));
        }
    }

    public static void setCloudytraceUserId(String userId) {
        // The user id always goes to SNFHttpDnsProxy, whichever SDKs are present and whether or
        // not start has run.
        SNFHttpDnsProxy.getInstance().setUserId(userId);
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setUserId(userId);
        }
    }

    /*
     * 设置上一版本名
     */
    public static void setPreviousVersionName(String prefversion) {
        if (hasDeviceInfoSdk) {
            StatsFacade.setPreviousVersionName(prefversion);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setPreviousVersionName(prefversion);
        }
    }

    public static void setIsStart(boolean start) {
        // Only gates forwarding; setting true does not initialise any SDK, and setting false stops
        // SA and Cloudytrace calls until it is set back.
        isStart = start;
    }

    @Deprecated
    public static void onPause(Context context) {
        // Here and in the other lifecycle methods, the device SDK call comes before the isStart
        // check, so it runs even before start.
        if (hasDeviceInfoSdk) {
            StatsFacade.sendPageView();
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(context, "", "", "", "");
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onPause(context);
        }
    }

    public static void onPauseForCloudytrace(Context context) {
        if (!isStart) {
            return;
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onPause(context);
        }
    }

    public static void onPauseForSA(Context context, String pageid, String pgtitle, String adName, String subPageId) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, adName, subPageId);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(context, pageid, pgtitle, adName, subPageId);
        }
    }

    public static void onPauseOnlyForTrack(Context context, String pageid, String pgtitle, String args, String referpage) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
    }

    @Deprecated
    public static void onPause(Context context, String pageid, String pgtitle, String args, String referpage) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(context, pageid, pgtitle, args, referpage);
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onPause(context);
        }
    }

    @Deprecated
    public static void onPause(Context context, String pageid, String pgtitle, String args, String referpage, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(context, pageid, pgtitle, args, referpage, params);
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onPause(context);
        }
    }

    public static void onPauseForSA(Context context, String pageid, String pgtitle, String args, String referpage, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(context, pageid, pgtitle, args, referpage, params);
        }
    }

    @Deprecated
    public static void onPause(Fragment activity) {
        if (hasDeviceInfoSdk) {
            StatsFacade.sendPageView();
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, "", "", "", "");
        }
    }

    public static void onPauseForSA(Fragment activity, String pageid, String pgtitle, String args, String referpage) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, pageid, pgtitle, args, referpage);
        }
    }

    public static void onPauseOnlyForTrack(Fragment activity, String pageid, String pgtitle, String args, String referpage) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
    }

    @Deprecated
    public static void onPause(Fragment activity, String pageid, String pgtitle, String args, String referpage) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, pageid, pgtitle, args, referpage);
        }
    }


    @Deprecated
    public static void onPause(Fragment activity, String pageid, String pgtitle, String args, String referpage, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, pageid, pgtitle, args, referpage, params);
        }
    }

    public static void onPauseForSA(Fragment activity, String pageid, String pgtitle, String args, String referpage, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, pageid, pgtitle, args, referpage, params);
        }
    }

    @Deprecated
    public static void onPause(android.support.v4.app.Fragment activity) {
        if (hasDeviceInfoSdk) {
            StatsFacade.sendPageView();
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, "", "", "", "");
        }
    }

    public static void onPauseForSA(android.support.v4.app.Fragment activity, String pageid, String pgtitle, String args, String referpage) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, pageid, pgtitle, args, referpage);
        }
    }

    public static void onPauseOnlyForTrack(android.support.v4.app.Fragment activity, String pageid, String pgtitle, String args, String referpage) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
    }

    @Deprecated
    public static void onPause(android.support.v4.app.Fragment activity, String pageid, String pgtitle, String args, String referpage) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, pageid, pgtitle, args, referpage);
        }
    }


    @Deprecated
    public static void onPause(android.support.v4.app.Fragment activity, String pageid, String pgtitle, String args, String referpage, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, pageid, pgtitle, args, referpage, params);
        }
    }

    public static void onPauseForSA(android.support.v4.app.Fragment activity, String pageid, String pgtitle, String args, String referpage, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            StatsFacade.trackPage(pageid, pgtitle, args, referpage);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onPause(activity, pageid, pgtitle, args, referpage, params);
        }
    }

    @Deprecated
    public static void onResume(Context context, String pageName) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            // An empty page name falls back to SA's overload without a name, not to an empty name.
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(context);
            } else {
                StatisticsProcessor.onResume(context, pageName);
            }
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onResume(context);
        }
    }

    public static void onResumeForCloudytrace(Context context) {
        if (!isStart) {
            return;
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onResume(context);
        }
    }

    public static void onResumeForSA(Context context) {
        if (hasDeviceInfoSdk) {
            StatsFacade.markStartTime();
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onResume(context);
        }
    }

    public static void onResumeOnlyForTrack(Context context) {
        if (hasDeviceInfoSdk) {
            StatsFacade.markStartTime();
        }
    }

    public static void onResumeForCloudytrace(Context context, String pageName) {
        if (!isStart) {
            return;
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onResume(context, pageName);
        }
    }

    public static void onResumeForSA(Context context, String pageName) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(context);
            } else {
                StatisticsProcessor.onResume(context, pageName);
            }
        }
    }

    public static void onResumeOnlyForTrack(Context context, String pageName) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
    }

    public static void onResumeForSA(Context context, String pageName, String prePageName, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onResume(context, pageName, prePageName, params);
        }
    }

    public static void onResumeForSA(Fragment activity) {
        if (hasDeviceInfoSdk) {
            StatsFacade.markStartTime();
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onResume(activity);
        }
    }

    public static void onResumeOnlyForTrack(Fragment activity) {
        if (hasDeviceInfoSdk) {
            StatsFacade.markStartTime();
        }
    }

    @Deprecated
    public static void onResume(Fragment activity, String pageName) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(activity);
            } else {
                StatisticsProcessor.onResume(activity, pageName);
            }
        }
    }

    public static void onResumeForSA(Fragment activity, String pageName) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(activity);
            } else {
                StatisticsProcessor.onResume(activity, pageName);
            }
        }
    }

    public static void onResumeOnlyForTrack(Fragment activity, String pageName) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
    }

    public static void onResumeForSA(Fragment activity, String pageName, String prePageName, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onResume(activity, pageName, prePageName, params);
        }
    }


    public static void onResumeForSA(android.support.v4.app.Fragment activity) {
        if (hasDeviceInfoSdk) {
            StatsFacade.markStartTime();
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onResume(activity);
        }
    }

    public static void onResumeOnlyForTrack(android.support.v4.app.Fragment activity) {
        if (hasDeviceInfoSdk) {
            StatsFacade.markStartTime();
        }
    }

    @Deprecated
    public static void onResume(android.support.v4.app.Fragment activity, String pageName) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(activity);
            } else {
                StatisticsProcessor.onResume(activity, pageName);
            }
        }
    }

    public static void onResumeForSA(android.support.v4.app.Fragment activity, String pageName) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(activity);
            } else {
                StatisticsProcessor.onResume(activity, pageName);
            }
        }
    }

    public static void onResumeOnlyForTrack(android.support.v4.app.Fragment activity, String pageName) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
    }

    public static void onResumeForSA(android.support.v4.app.Fragment activity, String pageName, String prePageName, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            StatsFacade.startPage(pageName);
        }
        if (!isStart) {
            return;
        }
        if (hasSA) {
            StatisticsProcessor.onResume(activity, pageName, prePageName, params);
        }
    }

    /**
     * The context is not used; only the device SDK is told the session ended.
     */
    public static void stop(Context context) {
        if (hasDeviceInfoSdk) {
            // The session end is marked with the current wall-clock time in milliseconds as
            // decimal text.
            StatsFacade.endSession("" + System.currentTimeMillis());
        }
    }

    public static void setExposureEvent(@NonNull String pageId, @NonNull String modId, @NonNull String eleId, Map<String, String> param) {
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(modId) || TextUtils.isEmpty(eleId)) {
            LogUtils.i("CustomStatisticsProxy", "setExposureEvent:" + pageId + "&" + modId + "&" + eleId);
            return;
        }
        // The caller's map is copied, not modified. The three ids are put after putAll, so they
        // replace any pageid, modid or eleid already in param.
        Map<String, String> paramMap = new HashMap<String, String>();
        if (param != null && !param.isEmpty()) {
            paramMap.putAll(param);
        }
        paramMap.put("pageid", pageId);
        paramMap.put("modid", modId);
        paramMap.put("eleid", eleId);
        setCustomEvent("exposure", paramMap);
    }

    public static void setExposureEvent(Map<String, String> param) {
        if (!checkEventDetail(param)) {
            return;
        }
        setCustomEvent("exposure", param);
    }

    public static void setClickEvent(Map<String, String> param) {
        if (!checkEventDetail(param)) {
            return;
        }
        setCustomEvent("comclick", param);
    }

    public static void setClickEvent(@NonNull String pageId, @NonNull String modId, @NonNull String eleId, Map<String, String> param) {
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(modId) || TextUtils.isEmpty(eleId)) {
            LogUtils.i("CustomStatisticsProxy", "setClickEvent:" + pageId + "&" + modId + "&" + eleId);
            return;
        }
        Map<String, String> paramMap = new HashMap<String, String>();
        if (param != null && !param.isEmpty()) {
            paramMap.putAll(param);
        }
        paramMap.put("pageid", pageId);
        paramMap.put("modid", modId);
        paramMap.put("eleid", eleId);
        setCustomEvent("comclick", paramMap);
    }

    private static boolean checkEventDetail(Map<String, String> param) {
        // Checks only that the three keys exist; their values may be empty or null.
        return param !=null && !param.isEmpty()
                && param.containsKey("pageid") && param.containsKey("modid") && param.containsKey("eleid");
    }

    public static void setCustomEvent(String eventId, Map<String, String> params) {
        // A null or empty params map sends nothing to either SDK. The eventId itself is not
        // checked.
        if ((params == null || params.isEmpty())) {
            return;
        }
        if (hasDeviceInfoSdk) {
            StatsFacade.sendJsonEvent(eventId, new org.json.JSONObject(params).toString());
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setCustomEvent(eventId, params);
        }
    }

    public static void setCustomEventOnClick(String pageid, String params) {
        // Goes to the three-string setCustomEvent with "click" as the element id.
        setCustomEvent("click", pageid, params);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is erased at run time, so x is thrown unchanged whatever its type. The
        // RuntimeException return type lets callers write "throw rethrow(t)", which the compiler
        // accepts as ending the catch block; the method itself never returns.
        throw (T) x;
    }


    /**
     * 记录日志用
     * @param interId 接口名称
     */
    public static void recordLogStatus(String interId, String status) {
        recordBaseStatus(STATUS_LOG, interId, 0, "", "", status, "");
    }

    public static void recordLogStatus(String interId, String ip, String errorCode, String status) {
        recordBaseStatus(STATUS_LOG, interId, 0, ip, errorCode, status, "");
    }

    public static void recordSuccessStatus(String interId, long ecost, String status) {
        recordBaseStatus(STATUS_SUCCESS, interId, ecost, "", "", status, "");
    }

    /**
     * 用在接口请求结束，请求结果为成功时
     * @param interId 接口名称
     * @param ecost 接口请求耗时
     */
    public static void recordSuccessStatus(String interId, long ecost) {
        recordBaseStatus(STATUS_SUCCESS, interId, ecost, "", "", "", "");
    }

    /**
     * 用在接口请求结束，请求结果为失败时
     * @param interId 接口名称
     * @param errorCode 错误码(格式:errorcode-errordeail例如12-23_sadfsdfsdfsfsdf-0-1)
     * @param errorDetail 错误信息
     * @param routerIp 路由ip
     */
    public static void recordFailStatus(String interId, String routerIp, String errorCode, String errorDetail) {
        // The device's own host IP is read at the time of the call and added to the failure
        // record.
        recordBaseStatus(STATUS_FAIL, interId, 0, routerIp, errorCode, errorDetail, DeviceInfoUtil.getHostIp());
    }

    /**
     * 用在接口请求开始时
     * @param interId 接口名称
     */
    public static void recordStartStatus(String interId) {
        recordBaseStatus(STATUS_START, interId, 0, "", "", "", "");
    }

    private static void recordBaseStatus(String estatus, String emodule, long ecost, String eif, String eerrcode, String eerrdetail, String erouterip) {
        // All seven keys are always present; empty strings and a cost of "0" stand in for fields a
        // status does not use.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("estatus", estatus);
        maps.put("emodule", emodule);
        maps.put("ecost", String.valueOf(ecost));
        maps.put("eif", eif);
        maps.put("eerrcode", eerrcode);
        maps.put("eerrdetail", eerrdetail);
        maps.put("erouterip", erouterip);
        // Sent as Cloudytrace custom data with the isList flag set; nothing is sent before start.
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData("IPCC", "SNmobile4", maps, true);
        }
    }

    public static void reNamePageName(Context context, String pgname) {
        if (hasDeviceInfoSdk) {
            StatsFacade.setCurrentPage(pgname);
        }
    }

    public static void reNamePageName(Fragment fragment, String pgname) {
        if (hasDeviceInfoSdk) {
            StatsFacade.setCurrentPage(pgname);
        }
    }

    public static void reNamePageName(android.support.v4.app.Fragment fragment, String pgname) {
        if (hasDeviceInfoSdk) {
            StatsFacade.setCurrentPage(pgname);
        }
    }

    public static void registerBridge(Context context, WebView webView, WebChromeClient client) {
        // SA is bridged to the WebView only after start; a WebView set up before that stays
        // unbridged.
        if (hasSA && isStart) {
            StatisticsProcessor.registerBridge(context, webView, client);
        }
    }

    public static void onSDkJSPromt(String url, String message) {
        if (hasSA && isStart) {
            StatisticsProcessor.onSDkJSPromt(url, message);
        }
    }

    public static void setCustomDataEPA(String reqData, String detailData) {
        setCustomData(EPA, reqData, detailData);
    }

    /**
     * 同步OAID
     *
     * @param oaid
     */
    public synchronized static void syncOaid(String oaid) {
        // Null or empty ids are ignored. The method is synchronized on the class, so concurrent
        // calls reach the device SDK one at a time.
        if (StringUtil.isEmptyOrNull(oaid))
            return;
        if (hasDeviceInfoSdk) {
            StatsFacade.setOaId(oaid);
        }
    }
}
