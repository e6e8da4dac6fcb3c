package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONObject;

/**
 * <p> 活动消息 </p>
 */

public class HomePopActivityMsgModel {

    public String title;
    public String content;
    public String buttonCopy;
    public String bpic;
    public String androidoptcontent;
    public String iosoptcontent;
    public String pushTime;
    public String effective;

    /**
     * Null input leaves every field unchanged. Otherwise every field is overwritten, with "" for
     * any missing key, so nothing from an earlier call survives.
     */
    public void analyzeJson(JSONObject messageObject) {
        if (null == messageObject) {
            return;
        }
        title = messageObject.optString("title", "");
        content = messageObject.optString("content", "");
        buttonCopy = messageObject.optString("buttonCopy", "");
        bpic = messageObject.optString("bpic", "");
        androidoptcontent = messageObject.optString("androidoptcontent", "");
        iosoptcontent = messageObject.optString("iosoptcontent", "");
        pushTime = messageObject.optString("pushTime", "");
        effective = messageObject.optString("effective", "");
    }
}
