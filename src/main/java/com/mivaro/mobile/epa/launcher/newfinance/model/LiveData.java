package com.mivaro.mobile.epa.launcher.newfinance.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大直播
 *
 */
public class LiveData {
    public String elementId;

    public String cover;

    public String title;

    public String h5Url;

    public String startTime;

    public String overTime;

    public String serverTime;

    public String textName;

    public String lccode;

    /**
     * Fills the fields from the first item of the first "datas" entry only. Any early return
     * leaves the remaining fields as they were, which is null on a new instance.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray == null || optJSONArray.length() == 0) {
            return;
        }
        String title = jSONObject.optString("title");
        String moreTitle = jSONObject.optString("moreTitle");
        String moreUrl = jSONObject.optString("moreUrl");

        JSONObject optJSONObject = optJSONArray.optJSONObject(0);
        if (optJSONObject == null || !optJSONObject.has("data")) {
            return;
        }

        // elementId is set before the data array is checked, so it can be filled while every other
        // field stays null.
        elementId = optJSONObject.optString("eleId");
        JSONArray dataArray = optJSONObject.optJSONArray("data");

        if (dataArray == null || dataArray.length() <= 0) {
            return;
        }

        JSONObject dataObj = dataArray.optJSONObject(0);
        if (dataObj == null) {
            return;
        }
        cover = dataObj.optString("cover");
        // The "this." is required here, because the local title above holds the section title and
        // shadows the field.
        this.title = dataObj.optString("title");
        String subTitle = dataObj.optString("subTitle");
        h5Url = dataObj.optString("h5Url");
        startTime = dataObj.optString("startTime");
        overTime = dataObj.optString("overTime");
        serverTime = dataObj.optString("serverTime");
        textName = dataObj.optString("textName");
        lccode = dataObj.optString("lccode");
    }
}
