package com.mivaro.statistics.g;

import android.text.TextUtils;
import android.webkit.WebView;

import com.mivaro.statistics.MAAService;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.data.AjaxDataEntry;
import com.mivaro.statistics.data.Event2;
import com.mivaro.statistics.data.ExceptionEntry;
import com.mivaro.statistics.data.PageTimingData;
import com.mivaro.statistics.data.WebViewErrorData;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;
import com.mivaro.statistics.tools.JSWebViewClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * HttpStatCollector用作http数据收集
 * ajax错误数据收集
 * WebView数据收集
 * 应用信息统计收集
 */
public class HttpStatCollector {

    /**
     * 接口抓包监控数据.
     */
    public final static List<HttpInformationEntry> httpList = new ArrayList<>();
    public final static List<HttpInformationEntry> httpErrorList = new ArrayList<>();
    public final static List<PageTimingData> perfList = new ArrayList<>();
    public final static List<JSONObject> jsonList = new ArrayList<>();
    public final static List<Event2> ajaxList = new ArrayList<>();
    public final static List<AjaxDataEntry> resourceList = new ArrayList<>();
    /**
     * Weak keys let a WebView be collected without an explicit remove.
     */
    public final static WeakHashMap<WebView, JSWebViewClient> webViewClients = new WeakHashMap<>();
    public final static Map<Integer, HttpInformationEntry> pendingEntries = new ConcurrentHashMap<>();

    /**
     * @param webViewError 添加WebView数据到数据列表中
     */
    public static void addWebViewData(WebViewErrorData webViewError) {
        if (ControlFlags.isDisabled()) {
            return;
        }

        synchronized (jsonList) {
            jsonList.add(webViewError.toJson());
            // Once the list holds more than 10 entries, each further add requests a send until the
            // list shrinks.
            if (jsonList.size() > 10) {
                StatisticsService.getInstance().sendQueue("sendQueueWebViewError");
            }
        }
    }
    /**
     * 创建http实体
     */
    public static HttpInformationEntry createEntry(String url) {
        // Returns null when disabled, or when http error sampling is off and the URL is not
        // forced, so callers must handle null.
        if (ControlFlags.isDisabled()) {
            return null;
        }
        // 开启http异常采样时创建实体
        HttpInformationEntry entry = null;
        if (StatisticsService.getInstance().getConfig().isHttpErrorSamp()) {
            entry = new HttpInformationEntry();
        }

        // 特殊URL强制生成实体
        if (StatUtils.shouldReportUrl(url) && entry == null) {
            entry = new HttpInformationEntry();
        }

        return entry;
    }
    /**
     * 处理请求结束逻辑.
     */
    public static void endEntry(HttpInformationEntry entry, Throwable throwable) {

        // Later calls on an already ended entry do nothing. The entry must not be null.
        if (entry.isEnd()) {
            return;
        }

        entry.setEndTime(StatUtils.currentServerTime());

        if (throwable != null) {
            /* 错误 */
            StatUtils.fillExceptionInfo(entry, throwable);
        }

        HttpInformationEntry.removeEntry();

            /* 数据处理 */

        if (!StatUtils.uploadException((ExceptionEntry) entry)) {
            recordEntry(entry);
        }
    }
    /**
     * 记录单次请求日志.
     *
     * @param entry 请求实体
     */
    public static synchronized void recordEntry(HttpInformationEntry entry) {

        if (entry == null) {
            return;
        }

        /* 采用计数统计接口（平台接口） */
        MAAService.statHttp(entry.getStatusCode(), entry.getExceptionCode(), entry.getTotalTime());

        // The platform counters above see every request; only the lists below depend on the
        // service being enabled.
        if (LogFileUtils.negate(StatisticsService.getInstance().canCollectData())) {
            return;
        }

        /* 异常 - 错误请求 */
        if (entry.isAddToErrorList() && entry.isException()) {
            // An error entry can also be added to httpList below.
            Logger.debug("addHttpErrorData", entry.toString());
            synchronized (httpErrorList) {
                httpErrorList.add(entry);
                // Above 50 error entries or 100 normal entries, every add asks for a send.
                if (httpErrorList.size() > 50) {
                    StatisticsService.getInstance().sendQueue("sendQueueHttpAllError"); //上报
                }
            }
        }

        /* 普通 */
        if (entry.isAddToHttpList()) {
            Logger.debug("addHttpData", entry.toString());
            synchronized (httpList) {
                httpList.add(entry);
                if (httpList.size() > 100) {
                    StatisticsService.getInstance().sendQueue("sendQueueSysInfo"); //上报
                }
            }
        }
    }
    /**
     * 构建http或者https请求类型的请求URL.
     */
    public static String buildUrl(URL url, String ipString) {
        // A null URL yields an empty string.
        if (url == null) {
            return "";
        }
        // Only scheme, host and path are kept, so a port such as 8443 and any query string are
        // dropped. A non-empty ipString replaces the host.
        String host = TextUtils.isEmpty(ipString) ? url.getHost() : ipString;
        return url.getProtocol() + "://" + host + url.getPath();
    }

}
