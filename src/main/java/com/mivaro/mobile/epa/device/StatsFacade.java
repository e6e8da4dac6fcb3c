package com.mivaro.mobile.epa.device;

import com.mivaro.mobile.epa.device.info.DeviceInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static front end that forwards stats calls to DeviceManager. The page timing, current page and
 * referer are kept in static fields shared by all callers.
 */
public class StatsFacade {
    private static Builder builder = new Builder();
    private static boolean enabled;
    private static long pageStartTime;
    private static String currentPage = "";
    private static String currentReferer = "";

    public static void onAppPause() {
    }

    public static void onAppResume() {
    }

    public static void addParam(String key, String value) {
        DeviceManager.Companion.getManager().reportEventWithLabel(key, value);
    }

    /**
     * Forgets the logged-on user (log-out).
     */
    public static void clearData() {
        DeviceManager.Companion.getManager().updateUserInfo("", "");
    }

    public static void setPreviousVersionName(String previousVersionName) {
        DeviceManager.Companion.getTracker().setPreviousVersionName(previousVersionName);
    }

    public static void endSession(String key) {
        DeviceManager.Companion.getManager().reportDeviceInfo();
    }

    public static void flush() {
        DeviceManager.Companion.getManager().uploadPending();
    }

    public static Builder getBuilder() {
        return builder;
    }

    public static void init() {
    }

    public static void setOaId(String oaId) {
        DeviceManager.Companion.getTracker().setOaId(oaId);
        DeviceManager.Companion.getManager().resetStore();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void markStartTime() {
        pageStartTime = DeviceInfo2.instance.getCurrentTime();
    }

    public static void putParam(String key, String value) {
        DeviceManager.Companion.getManager().reportEvent(key, value);
    }

    public static void refresh() {
        DeviceManager.Companion.getManager().refresh();
    }

    public static void sendEvent(String page) {
        DeviceManager.Companion.getManager().reportPageView(page);
    }

    public static void sendEventId(String memberId) {
        DeviceManager.Companion.getManager().setMemberId(memberId);
    }

    /**
     * Wraps the label as a one-key JSON object. For example ("p1", "click", 3) reports "p1" with
     * {"click":3}.
     */
    public static void sendCustomEvent(String pageId, String eventId, Object label) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(eventId, label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DeviceManager.Companion.getManager().reportEventWithLabel(pageId, jSONObject.toString());
    }

    /**
     * Reports eventName with its parameters already in JSON text.
     */
    public static void sendJsonEvent(String eventName, String json) {
        DeviceManager.Companion.getManager().reportEventWithLabel(eventName, json);
    }

    public static void sendPageStart(String page) {
        DeviceManager.Companion.getManager().updateUserInfo(page, null);
    }

    /**
     * Reports currentPage for the time since the last markStartTime or startPage call. It then
     * clears currentPage, so the next report has no page until setCurrentPage or trackPage sets
     * one.
     */
    public static void sendPageView() {
        DeviceManager.Companion.getManager().reportSessionEvent(currentPage, "", pageStartTime, DeviceInfo2.instance.getCurrentTime(), "", "");
        currentPage = "";
    }

    public static void setCurrentPage(String currentPage2) {
        currentPage = currentPage2;
    }

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static void startPage(String startCurrentPage) {
        // Only the start time is recorded; the page name argument does not change currentPage.
        pageStartTime = DeviceInfo2.instance.getCurrentTime();
    }

    /**
     * Reports level with the previous page and referer as its source. Afterwards level and level_3
     * become the current page and referer for the next call. pageStartTime is not reset here.
     */
    public static void trackPage(String level, String level_2, String level_3, String logdata_level2) {
        DeviceManager.Companion.getManager().reportFullEvent(level, currentPage, pageStartTime, DeviceInfo2.instance.getCurrentTime(), logdata_level2, level_2, currentReferer, level_3);
        currentPage = level;
        currentReferer = level_3;
    }

    public static class Builder {
        public Builder setEventType(int eventType) {
            DeviceManager.Companion.getTracker().setEventType(eventType);
            // re-fetch the configuration after the event type changes
            DeviceManager.fetchConfig(DeviceManager.Companion.getManager());
            return this;
        }

        public Builder setPageType(int pageType) {
            DeviceManager.Companion.getTracker().setPageType(pageType);
            return this;
        }

        public Builder setEnvironment(int environment) {
            DeviceManager.Companion.getTracker().setEnvironment(environment);
            return this;
        }

        public Builder setSupportFingerPrint(int supportFingerPrint) {
            DeviceManager.Companion.getTracker().setSupportFingerPrint(supportFingerPrint);
            return this;
        }
    }
}
