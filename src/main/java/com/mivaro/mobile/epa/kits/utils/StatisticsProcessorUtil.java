package com.mivaro.mobile.epa.kits.utils;

import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.statistics.CloudytraceLog;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.JSWebChromeClient;
import com.mivaro.statistics.tools.JSWebViewClient;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 统计类
 */

@Deprecated
public final class StatisticsProcessorUtil {

    private static boolean hasCloudytrace = true;
    private static boolean hasSA = true;
    private static boolean isStart = false;

    public final static int CLOUDYTRACE_LOG_TYPE_E = 1;
    public final static int CLOUDYTRACE_LOG_TYPE_D = 0;
    public final static int CLOUDYTRACE_LOG_TYPE_I = 2;
    public final static int CLOUDYTRACE_LOG_TYPE_V = 3;
    public final static int CLOUDYTRACE_LOG_TYPE_W = 4;
    public final static int CLOUDYTRACE_LOG_TYPE_WIF = 5;

    public static final int URL_SIT = 0;
    public static final int URL_PRD = 1;

    static {
        try {
            if (Class.forName("com.mivaro.statistics.CloudytraceStatisticsProcessor") != null) {
                hasCloudytrace = true;
            } else {
                hasCloudytrace = false;
            }
            LogUtils.i("StatisticsProcessorUtil", "hasCloudytrace " + hasCloudytrace);
        } catch (ClassNotFoundException e) {
            hasCloudytrace = false;
            LogUtils.logException(e);
        }

        try {
            if (Class.forName("com.mivaro.sastatistics.StatisticsProcessor") != null) {
                hasSA = true;
            } else {
                hasSA = false;
            }
            LogUtils.i("StatisticsProcessorUtil", "hasSA " + hasSA);

        } catch (ClassNotFoundException e) {
            hasSA = false;
            LogUtils.logException(e);
        }
    }

    public static void setIsStart(boolean isStart) {
        StatisticsProcessorUtil.isStart = isStart;
    }

    public static void onResume(Context context, String pageName) {

        if (!isStart)
            return;
        if (!hasSA)
            return;

        if (TextUtils.isEmpty(pageName))
            StatisticsProcessor.onResume(context);
        else
            StatisticsProcessor.onResume(context, pageName);
    }

    public static void onPause(Context context) {

        if (!isStart)
            return;

        if (!hasSA)
            return;

        StatisticsProcessor.onPause(context, "", "", "", "");
    }



    /**
     * 监控网络请求数据
     *
     * @param url
     * @return
     * @throws IOException
     */

    public static URLConnection openConn_SNIn(URL url) throws IOException {

        if (url == null) {
            return null;
        }
        if (!hasCloudytrace)
            return url.openConnection();

        return SNInstrumentation.openConnection(url);
    }


    /*
     * 监控网络请求数据
     * return URLConnection
     */
    public static URLConnection openConn_SNIn(URL url, Proxy proxy) throws IOException {

        if (null == url || null == proxy) {
            return null;
        }

        if (!hasCloudytrace)
            return url.openConnection(proxy);

        return SNInstrumentation.openConnection(url, proxy);
    }

    /*
     * 监控网络请求数据
     * return WebView
     */
    public static WebView setWebViewListener_SNIn(WebView webView, String string, JSWebViewClient jsWebViewClient, JSWebChromeClient jsWebChromeClient) {

        if (!hasCloudytrace)
            return webView;

        return SNInstrumentation.setWebViewListener(webView, string, jsWebViewClient, jsWebChromeClient);
    }

    /*
     * 监控webview退出
     * @param web
     */
    public static void quitWebView_SNIn(WebView webView) {

        if (!hasCloudytrace)
            return;

        SNInstrumentation.quitWebView(webView);
    }


    // SDK关联的userId接口
    public static void setCloudytraceUserId(String id) {
        if (!hasCloudytrace)
            return;
        if (!isStart)
            return;
        CloudytraceStatisticsProcessor.setUserId(id);
    }

    /**
     * 只是在log中有效
     *
     * @param tag
     * @param message
     * @param logType
     */
    public static void cloudytraceLog(int logType, String tag, String message) {

        if (!hasCloudytrace)
            return;
        if (TextUtils.isEmpty(tag))
            return;
        if (TextUtils.isEmpty(message))
            return;

        if (!isStart)
            return;

        switch (logType) {
            case CLOUDYTRACE_LOG_TYPE_D:
                CloudytraceLog.d(tag, message);
                break;
            case CLOUDYTRACE_LOG_TYPE_E:
                CloudytraceLog.e(tag, message);
                break;
            case CLOUDYTRACE_LOG_TYPE_I:
                CloudytraceLog.i(tag, message);
                break;
            case CLOUDYTRACE_LOG_TYPE_V:
                CloudytraceLog.v(tag, message);
                break;
            case CLOUDYTRACE_LOG_TYPE_W:
                CloudytraceLog.w(tag, message);
                break;
            case CLOUDYTRACE_LOG_TYPE_WIF:
                CloudytraceLog.wtf(tag, message);
                break;
            default:
                break;
        }
    }

    /**
     * 性能数据上报
     */
    public static void setPerfData(String type, String screen, String duration, String stay, String value1) {

        if (!hasCloudytrace)
            return;

        if (!isStart)
            return;

        CloudytraceStatisticsProcessor.setPerfData(type, screen, duration, stay, value1);
    }

    /**
     *@params urlType 0:测试 1:生产
     */
    public static void setUrlsitOrprd(int urlType) {
        if(!hasSA){
            return;
        }

        if(!isStart){
            return;
        }
        StatisticsProcessor.setUrlsitOrprd(urlType);
    }

    /**
     * 设置会员编号
     *
     * @param membershipNumber 会员编号
     */
    public static void setMembershipNumber(String membershipNumber) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setMembershipNumber(membershipNumber);
    }

    /**
     * 注册页埋点
     *
     * @param registr 注册方式
     */
    public static void setRegistr(String registr) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setRegistr(registr, new HashMap<String, String>(1));
    }

    /**
     * 设置登陆名,登陆方式
     *
     * @param loginName
     */
    public static void setLoginName(String loginName) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setLoginName(loginName);
    }

    /**
     * 设置退出状态
     */
    public static void setLogout() {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setLogout();
    }

    /**
     * 搜索
     *
     * @param keyWords            搜索关键词
     * @param brandStoreSign      品牌名
     * @param categoryName        产品分类名称
     * @param provinceName        省名称
     * @param cityName            市名称
     * @param districtName        区县名称
     * @param bwCategoryBigName   商圈大分类名称
     */
    public static void setSearch(
            String keyWords, String brandStoreSign,
            String categoryName, String provinceName,
            String cityName, String districtName,
            String bwCategoryBigName) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setSearch(keyWords, brandStoreSign,
                categoryName, provinceName, cityName, districtName,
                bwCategoryBigName, "");
    }

    /**
     * 设置订单
     * @param orderId   订单id
     * @param orderType 订单类型
     */
    public static void setOrder(String orderId, String orderType) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setOrder(orderId, orderType, new HashMap<String, String>(1));
    }

    /**
     * 设置自定义事件
     *
     * @param custom
     * @param params
     */
    public static void setCustomEvent(String custom, Map<String, String> params) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setCustomEvent(custom, params);
    }

    /**
     * 设置自定义事件（针对H5页面）
     *
     * @param descr 事件类型描述
     * @param eventId 事件id
     * @param param 事件参数
     */
    public static void setCustomEvent(String descr, String eventId, String param) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setCustomEvent(descr, eventId, param);
    }

    /**
     * 设置点击事件
     * @param eventSource 事件源
     * @param eventSourcePos   事件源描述
     */
    public static void setCustomEventOnClick(String eventSource, String eventSourcePos) {
        setCustomEvent("click", eventSource, eventSourcePos);
    }

    /**
     * 广告数据上报
     * @param utmSource 数据来源
     * @param utmMedium 事件名称
     * @param utmCampaign 广告计划名称
     * @param utmTerm 广告名称
     * @param utmContent 内容投放形式
     */
    public static void setAdvertSource(String utmSource, String utmMedium, String utmCampaign,
                                       String utmTerm, String utmContent) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setAdvertSource(utmSource, utmMedium, utmCampaign, utmTerm, utmContent);
    }

    /**
     * 设置客户自定义数据
     *
     * @param custom
     * @param key
     * @param value
     */
    public static void setCustomData(String custom, String key, Object value) {

        if (!hasCloudytrace)
            return;
        if (!isStart)
            return;
        CloudytraceStatisticsProcessor.setCustomData(custom, key, value);
    }

    /**
     * 设置客户自定义数据
     *
     * @param custom
     * @param key
     * @param value
     */
    public static void setCustomData(String custom, String key, Object value, boolean test) {

        if (!hasCloudytrace)
            return;
        if (!isStart)
            return;
        CloudytraceStatisticsProcessor.setCustomData(custom, key, value, test);
    }

    /*
     ***接口描述：针对EPA应用的埋点
     */
    public static void setCustomDataEPA(String key, String value) {
        setCustomData("", key, value);
    }

    /**
     * 设置客户自定义数据
     *
     * @param custom
     * @param key
     * @param value
     * @param testVal
     * @param isJson
     */
    public static void setCustomData(String custom, String key, Object value,
                                     boolean testVal, boolean isJson) {

        if (!hasCloudytrace)
            return;
        if (!isStart)
            return;

        CloudytraceStatisticsProcessor.setCustomData(custom, key, value, testVal, isJson);
    }

    /**
     * 设置实时发送模式
     *
     * @param switchLoading
     */
    public static void setTimelySendMode(int switchLoading) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.setTimelySendMode(switchLoading);
    }

    @Deprecated
    public static void reNamePageName(Fragment object, String reName) {
    }

    @Deprecated
    public static void reNamePageName(Context object, String reName) {
    }

    @Deprecated
    public static void reNamePageName(android.support.v4.app.Fragment object, String reName) {
    }


    public static void onResume(Fragment fragment, String pageName) {
        if (!hasSA)
            return;
        if (!isStart)
            return;

        if (TextUtils.isEmpty(pageName))
            StatisticsProcessor.onResume(fragment);
        else
            StatisticsProcessor.onResume(fragment, pageName);
    }

    public static void onPause(Fragment fragment) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.onPause(fragment, "", "", "", "");
    }

    public static void onPause(Fragment fragment, String eventId, String eventName, String eventMap, String eventValueMap) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.onPause(fragment, eventId, eventName, eventMap, eventValueMap);
    }

    public static void onPause(Context context, String eventId, String eventName, String eventMap, String eventValueMap) {

        if (!isStart)
            return;

        if (!hasSA)
            return;

        StatisticsProcessor.onPause(context, eventId, eventName, eventMap, eventValueMap);
    }

    public static void onPause(android.support.v4.app.Fragment fragment) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.onPause(fragment, "", "", "", "");
    }

    public static void onResume(android.support.v4.app.Fragment fragment, String pageName) {
        if (!hasSA)
            return;
        if (!isStart)
            return;

        if (TextUtils.isEmpty(pageName))
            StatisticsProcessor.onResume(fragment);
        else
            StatisticsProcessor.onResume(fragment, pageName);
    }

    public static void onPause(android.support.v4.app.Fragment fragment, String eventId, String eventName, String eventMap, String eventValueMap) {
        if (!hasSA)
            return;
        if (!isStart)
            return;
        StatisticsProcessor.onPause(fragment, eventId, eventName, eventMap, eventValueMap);
    }

    @Deprecated
    public static void setExporeEvent(String custom, String eventId, String eventMap) {
    }

    @Deprecated
    public static void setExporeEvent(Map<String, String> eventMap) {
    }

    @Deprecated
    public static void setClickEvent(Map<String, String> eventMap) {
    }

    @Deprecated
    public static void setMSAUserId(String userId) {
    }

    @Deprecated
    public static void setUserId(String id) {
    }

    @Deprecated
    public static void setBSCustomData(String data){}

    @Deprecated
    public static void setNoResUrlSamplingRate(int proportion){}

    @Deprecated
    public static void setResUrlSamplingRate(int proportion) {
    }
}
