package com.mivaro.mobile.epa.paypwdmanager.c;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.HashMap;

import text.CommonUtils2;

/**
 * 统计相关的帮助类
 *
 */
public class StatisticsHelper {
    public static void trackClick(String pageId, String eleId) {
        CustomStatisticsProxy.setCustomEventOnClick(pageId, eleId);
    }


    public static void trackClickEvent(String pageId, String modId,  String eleId) {
        // Sends a "comclick" event whose map holds exactly the keys pageid, modid and eleid.
        HashMap<String, String> params = CommonUtils2.mapOfTwoPairsSimple("pageid", pageId,
                "modid", modId);
        params.put("eleid", eleId);
        CustomStatisticsProxy.setCustomEvent("comclick", params);

    }
}
