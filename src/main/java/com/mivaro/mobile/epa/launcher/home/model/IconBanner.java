package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONObject;

/**
 * <p> 新版icon参数bean </p>
 */
public class IconBanner {

    public String bpoint;
    public String sort;
    public String url;
    public String bimage;
    public int type;
    public String aname;
    public String adesc;

    /**
     * Null input leaves the fields unchanged. Otherwise missing text keys become "" and a missing
     * type becomes 0.
     */
    public void analyzeJson(JSONObject messageObject) {
        if (null == messageObject) {
            return;
        }
        bpoint = messageObject.optString("bpoint");
        sort = messageObject.optString("sort");
        bimage = messageObject.optString("bimage");
        type = messageObject.optInt("type");
        url = messageObject.optString("url");
        aname = messageObject.optString("aname");
        adesc = messageObject.optString("adesc");
    }

}
