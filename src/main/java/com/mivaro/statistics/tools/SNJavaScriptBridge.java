package com.mivaro.statistics.tools;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.mivaro.statistics.g.HttpStatCollector;
import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.data.AjaxDataEntry;
import com.mivaro.statistics.data.Event2;
import com.mivaro.statistics.data.PageDataEntry;
import com.mivaro.statistics.data.PageTimingData;
import com.mivaro.statistics.data.ResDataEntry;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import com.mivaro.statistics.service.StatisticsService;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives timing and error reports pushed from page scripts and groups them by page uuid until
 * onSaveResult bundles them into one PageTimingData. Every entry is stamped with bridgeKey.
 */
public class SNJavaScriptBridge {
    public final String bridgeKey;
    /**
     * pageDataMap keeps at most one entry per uuid, and a later push replaces it. The ajax and
     * resource maps append to a list instead.
     */
    public HashMap<String, PageDataEntry> pageDataMap = new HashMap<>();
    public HashMap<String, ArrayList<AjaxDataEntry>> ajaxDataMap = new HashMap<>();
    public HashMap<String, ArrayList<ResDataEntry>> resDataMap = new HashMap<>();


    public SNJavaScriptBridge(String bridgeKey) {
        this.bridgeKey = bridgeKey;
    }

    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public void logDebug(String str) {
       if(ControlFlags.isDisabled()){
           return;
       }
        Logger.debug(str);
    }

    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    /**
     * JS error 回调
     */
    public void onCollectJsError(String msg, String url, String linenumber, String column, String name, String pageUrl, String stack) {

        if(ControlFlags.isDisabled()){
            return;
        }
        // A report without a message is dropped. All other fields are passed through as given.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        com.mivaro.statistics.data.Event2 javascriptError = new com.mivaro.statistics.data.Event2(StatUtils.currentTimestampString(),
                pageUrl, msg, bridgeKey, url, column, name, linenumber, stack);
        logDebug("wv_jserror: " + javascriptError);
        // The shared ajaxList is filled under its own lock. Every add that leaves more than 100
        // items requests a send, not only the 101st.
        synchronized (HttpStatCollector.ajaxList) {
            HttpStatCollector.ajaxList.add(javascriptError);
            if (HttpStatCollector.ajaxList.size() > 100) {
                StatisticsService.getInstance().sendQueue("sendQueueJsError");
            }
        }
    }

    /**
     * ajaxData holds seven '|'-separated fields: field 0 is a URL that gets normalized and field 5
     * is the status code. With any other field count those values stay unset.
     */
    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    /**
     * Ajax信息回调
     * @param uuid
     * @param url
     * @param ajaxData
     * @param isSampling
     */
    public void onPushAjaxData(String uuid, String url, String ajaxData, boolean isSampling) {
        if(ControlFlags.isDisabled()){
            return;
        }
        if (TextUtils.isEmpty(ajaxData) || TextUtils.isEmpty(uuid)) {
            return;
        }
        AjaxDataEntry ajaxDataEntry = new AjaxDataEntry();
        ajaxDataEntry.timestamp = StatUtils.currentTimestampString();
        ajaxDataEntry.url = StatUtils.normalizeUrl(url);
        ajaxDataEntry.uuid = uuid;
        ajaxDataEntry.bridgeKey = bridgeKey;
        if (ajaxData != null) {
            // Limit -1 keeps trailing empty fields, so "a|b||||||" still counts as 7.
            String[] ajaxValueArray = ajaxData.split("\\|", -1);
            if (ajaxValueArray.length == 7) {
                ajaxDataEntry.ajaxValue0 = StatUtils.normalizeUrl(ajaxValueArray[0]);
                ajaxDataEntry.ajaxValue1 = ajaxValueArray[1];
                ajaxDataEntry.ajaxValue2 = ajaxValueArray[2];
                ajaxDataEntry.ajaxValue3 = ajaxValueArray[3];
                ajaxDataEntry.ajaxValue4 = ajaxValueArray[4];
                ajaxDataEntry.statusCode = ajaxValueArray[5];
                ajaxDataEntry.ajaxValue6 = ajaxValueArray[6];
            }
        }
        Logger.warn(CommonUtils2.concatTwo("timingData", ajaxData));
        Logger.debug("ajaxData isSampling >>>== " + isSampling);
        // Only sampled calls are kept for the page bundle. The error check below runs either way.
        if (isSampling) {
            if (ajaxDataMap.get(uuid) == null) {
                ajaxDataMap.put(uuid, new ArrayList<AjaxDataEntry>());
            }
            ajaxDataMap.get(uuid).add(ajaxDataEntry);
        }

        try {
            // statusCode is null when the field count was wrong. Integer.valueOf then throws and
            // only a log line is written, so such entries never reach the error list.
            int statusCode = Integer.valueOf(ajaxDataEntry.statusCode);
            // Anything outside 200..399 counts as an error, e.g. 0, 199, 404 or 500. More than 50
            // queued errors requests a send on each add.
            if (StatisticsService.getInstance().getConfig().ajaxErrorSamp && (statusCode >= 400 || statusCode < 200)) {
                synchronized (HttpStatCollector.resourceList) {
                    HttpStatCollector.resourceList.add(ajaxDataEntry);
                    if (HttpStatCollector.resourceList.size() > 50) {
                        StatisticsService.getInstance().sendQueue("sendQueueAjaxError");
                    }
                    Logger.debug("mAjaxErrorData.size() ==" + HttpStatCollector.resourceList.size());
                }
            }
        } catch (Exception e) {
            Logger.debug(ControlFlags.newBuilder("ajaxData.getHttpStatusCode() >>> ").append(ajaxDataEntry.statusCode).toString());
        }
        Logger.debug("wv_ajax_data: " + ajaxDataEntry);
    }

    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public void onPushPageData(String uuid, String url, String pageData) {
        // pageData holds 22 '|'-separated fields. With another count the entry is still stored,
        // with only timestamp, url, uuid and bridgeKey set.
        if (TextUtils.isEmpty(pageData) || TextUtils.isEmpty(uuid)||ControlFlags.isDisabled()){
            return;
        }
        PageDataEntry pageDataEntry = new PageDataEntry();
        pageDataEntry.timestamp = StatUtils.currentTimestampString();
        pageDataEntry.url = StatUtils.normalizeUrl(url);
        pageDataEntry.uuid = uuid;
        pageDataEntry.bridgeKey = bridgeKey;
        if (pageData != null) {
            String[] pageValueArray = pageData.split("\\|", -1);
            if (pageValueArray.length == 22) {
                pageDataEntry.pageValue0 = pageValueArray[0];
                pageDataEntry.pageValue1 = pageValueArray[1];
                pageDataEntry.pageValue2 = pageValueArray[2];
                pageDataEntry.pageValue3 = pageValueArray[3];
                pageDataEntry.pageValue4 = pageValueArray[4];
                pageDataEntry.pageValue5 = pageValueArray[5];
                pageDataEntry.pageValue6 = pageValueArray[6];
                pageDataEntry.pageValue7 = pageValueArray[7];
                pageDataEntry.pageValue8 = pageValueArray[8];
                pageDataEntry.pageValue9 = pageValueArray[9];
                pageDataEntry.pageValue10 = pageValueArray[10];
                pageDataEntry.pageValue11 = pageValueArray[11];
                pageDataEntry.pageValue12 = pageValueArray[12];
                pageDataEntry.pageValue13 = pageValueArray[13];
                pageDataEntry.pageValue14 = pageValueArray[14];
                pageDataEntry.pageValue15 = pageValueArray[15];
                pageDataEntry.pageValue16 = pageValueArray[16];
                pageDataEntry.pageValue17 = pageValueArray[17];
                pageDataEntry.pageValue18 = pageValueArray[18];
                pageDataEntry.pageValue19 = pageValueArray[19];
                pageDataEntry.pageValue20 = pageValueArray[20];
                pageDataEntry.pageValue21 = pageValueArray[21];
            }
        }
        pageDataMap.put(uuid, pageDataEntry);
        logDebug("wv_page_data: " + pageDataEntry);
    }

    /**
     * resData holds several records separated by "$^$", each of 17 '|'-separated fields. A split
     * without a limit drops trailing empty records, so a trailing "$^$" adds no entry. Records
     * with another field count are kept with only the common fields.
     */
    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public void onPushResData(String uuid, String url, String resData) {
        if (TextUtils.isEmpty(resData) || TextUtils.isEmpty(uuid)||ControlFlags.isDisabled()){
            return;
        }
        //java字符串中的$、[、]、() 、*、+ 、^、{、|、?、.、需要转义，否则 split 无法分割
        String[] resDataArray = resData.split("\\$\\^\\$");
        // One timestamp is shared by all records of this push.
        String time = StatUtils.currentTimestampString();
        ArrayList<ResDataEntry> resDataList = new ArrayList<>();
        for (int i = 0; i < resDataArray.length; i++) {
            ResDataEntry resDataEntry = new ResDataEntry();
            resDataEntry.timestamp = time;
            resDataEntry.url = StatUtils.normalizeUrl(url);
            resDataEntry.bridgeKey = bridgeKey;
            resDataEntry.uuid = uuid;
            String resDataItem = resDataArray[i];
            if (resDataItem != null) {
                String[] resValueArray = resDataItem.split("\\|", -1);
                if (resValueArray.length == 17) {
                    resDataEntry.resValue0 = resValueArray[0];
                    resDataEntry.resValue1 = resValueArray[1];
                    resDataEntry.resValue2 = resValueArray[2];
                    resDataEntry.resValue3 = resValueArray[3];
                    resDataEntry.resValue4 = resValueArray[4];
                    resDataEntry.resValue5 = resValueArray[5];
                    resDataEntry.resValue6 = resValueArray[6];
                    resDataEntry.resValue7 = resValueArray[7];
                    resDataEntry.resValue8 = resValueArray[8];
                    resDataEntry.resValue9 = resValueArray[9];
                    resDataEntry.resValue10 = resValueArray[10];
                    resDataEntry.resValue11 = resValueArray[11];
                    resDataEntry.resValue12 = resValueArray[12];
                    resDataEntry.resValue13 = resValueArray[13];
                    resDataEntry.resValue14 = resValueArray[14];
                    resDataEntry.resValue15 = resValueArray[15];
                    resDataEntry.resValue16 = resValueArray[16];
                }
            }
            resDataList.add(resDataEntry);
        }
        // Pushes for the same uuid accumulate until onSaveResult takes them.
        if (this.resDataMap.get(uuid) == null) {
            this.resDataMap.put(uuid, resDataList);
        } else {
            this.resDataMap.get(uuid).addAll(resDataList);
        }
        Logger.debug(ControlFlags.newBuilder("wv_res_data size: ").append(resDataList.size()).toString());
    }

    /**
     * Moves everything gathered for uuid into one PageTimingData and queues it. Without page data
     * for the uuid nothing happens, and its resource and ajax entries stay in their maps.
     */
    @JavascriptInterface
    @com.uc.webview.export.JavascriptInterface
    public void onSaveResult(String uuid) {
        if(ControlFlags.isDisabled()){
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        PageDataEntry pageTiming1 = pageDataMap.get(uuid);
        if (pageTiming1 == null) {
            return;
        }
        PageTimingData result = new PageTimingData();
        result.pageTiming = pageTiming1;
        pageDataMap.remove(uuid);
        ArrayList<ResDataEntry> resTiming1 = this.resDataMap.get(uuid);

        if (resTiming1 != null && resTiming1.size() > 0) {
            if (result.resTimings == null) {
                result.resTimings = new ArrayList<>();
            }
            result.resTimings.addAll(resTiming1);
            this.resDataMap.remove(uuid);
        }
        List<AjaxDataEntry> ajaxTiming1 = this.ajaxDataMap.get(uuid);
        if (ajaxTiming1 != null && ajaxTiming1.size() > 0) {
            // The ajax list is handed over by reference, not copied.
            result.ajaxTimings = ajaxTiming1;
            this.ajaxDataMap.remove(uuid);
        }
        synchronized (HttpStatCollector.perfList) {
            HttpStatCollector.perfList.add(result);
            int size = HttpStatCollector.perfList.size();
            // The threshold counts records, not pages: one per page entry plus each resource and
            // ajax entry. E.g. two pages, each with 40 resources and 35 ajax entries, give 2 × (1
            // + 40 + 35) = 152, which is over 150, so a send is requested.
            int infoCount = 0;
            for (int i = 0; i < size; i++) {
                PageTimingData data = HttpStatCollector.perfList.get(i);
                int eachCount = data.pageTiming != null ? 1 : 0;
                eachCount = data.resTimings != null ? data.resTimings.size() + eachCount : eachCount;
                eachCount = data.ajaxTimings != null ? data.ajaxTimings.size() + eachCount : eachCount;
                infoCount += eachCount;
            }
            if (infoCount > 150) {
                StatisticsService.getInstance().sendQueue("sendQueueWebView");
            }
        }
    }
}
