package com.mivaro.mobile.epa.account.membercenter;

import android.text.TextUtils;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.net.URLEncoder;
import java.util.Map;

import text.CommonUtils2;

/**
 * Every event is sent with page id "Hpa"; only the event name differs between the two public
 * methods.
 */
public class StatisticsTracker {
    public static void trackClick(String modId, String eleId, String text) {
        sendEvent("comclick", "Hpa", modId, eleId, text);
    }

    public static void trackExposure(String modId, String eleId, String text) {
        sendEvent("exposure", "Hpa", modId, eleId, text);
    }

    private static void sendEvent(String eventName, String pageId, String modId, String eleId, String text) {
        Map params = CommonUtils2.twoEntryMap("pageid", pageId, "modid", modId);
        params.put("eleid", eleId);
        if (!TextUtils.isEmpty(text)) {
            try {
                // Text is URL-encoded as UTF-8 before sending. If encoding throws, the unencoded
                // text is still sent, and empty or null text adds no "text" key at all.
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
                //ignore
            }
            params.put("text", text);
        }

        CustomStatisticsProxy.setCustomEvent(eventName, params);
    }
}
