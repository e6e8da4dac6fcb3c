package com.mivaro.mobile.epa.transfermanager.statistics;

import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * Click, exposure and page statistics of the transfer screens: clicks and exposures are sent
 * with their page, module and element ids; pages report their resume and pause.
 */
public class StatisticsTracker {

    public static void sendClick(String pageId, String modId, String eleId) {
        CommonUtils2.trackCommonClick(pageId, modId, eleId, null, null, null, null);
    }

    public static void sendClickWithText(String pageId, String modId, String eleId, String text) {
        CommonUtils2.trackCommonClick(pageId, modId, eleId, null, text, null, null);
    }

    public static void sendExposure(String pageId, String modId, String eleId, String text) {
        CommonUtils2.trackCommonExposure(pageId, modId, eleId, null, text, null, null, null);
    }

    public static void onResumePage(Fragment fragment, String pageName, String pageSource) {
        StatisticsProcessor.onResume(fragment, pageName, pageSource, null);
    }

    public static void onPausePage(Fragment fragment, String pageName, String pageSource) {
        StatisticsProcessor.onPause(fragment, pageName, pageSource, pageName, "");
    }
}
