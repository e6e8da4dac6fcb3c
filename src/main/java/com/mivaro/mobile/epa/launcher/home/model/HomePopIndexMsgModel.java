package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONObject;

/**
 * <p> 首页弹窗消息 </p>
 *
 */
public class HomePopIndexMsgModel {

    public String id;
    public String title;
    public String content;
    public String opttype;
    public String optcontent;
    public String starttime;
    public String endtime;
    public String everynum;
    public String weight;
    public String activityCode;
    public String customerIds;
    public String pic;
    public String pictxt;
    public String contentId;

    public String targeturl;


    /**
     * Null input leaves the fields unchanged. Otherwise missing keys become "". contentId is not
     * read here.
     */
    public void analyzeJson(JSONObject messageObject) {
        if (null == messageObject) {
            return;
        }
        id = messageObject.optString("id", "");
        title = messageObject.optString("title", "");
        content = messageObject.optString("content", "");
        opttype = messageObject.optString("opttype", "");
        optcontent = messageObject.optString("optcontent", "");
        starttime = messageObject.optString("starttime", "");
        endtime = messageObject.optString("endtime", "");
        pic = messageObject.optString("pic", "");
        pictxt = messageObject.optString("pictxt", "");
        everynum = messageObject.optString("everynum", "");
        weight = messageObject.optString("weight", "");
        activityCode = messageObject.optString("activityCode", "");
        customerIds = messageObject.optString("customerIds", "");
        // targeturl comes from the "apsClickUrl" key.
        targeturl = messageObject.optString("apsClickUrl","");
    }


    @Override
    public String toString() {
        return super.toString();
    }
}
