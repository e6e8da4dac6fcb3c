package com.mivaro.mobile.epa.launcher.newfinance.model;

import com.mivaro.mobile.epa.launcher.newfinance.FinanceUrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * screen 区
 *
 */
public class ScreenData {


    public String imgUrl;

    public String url;

    public String elementId;
    public String textName;
    public String lccode;

    /**
     * Uses only the first item of the first "datas" entry. An item without "imgUrl" leaves imgUrl,
     * url, textName and lccode unset.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray == null || optJSONArray.length() == 0) {
            return;
        }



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
        if (dataObj == null || !dataObj.has("imgUrl")) {
            return;
        }
        imgUrl = dataObj.optString("imgUrl");
        lccode = dataObj.optString("lccode");
        url = dataObj.optString("url");
        textName = dataObj.optString("textName");
        // The raw url is replaced by one built from elementId and lccode, so this step must follow
        // the reads of both.
        url = FinanceUrlBuilder.getInstance().buildUrl(url, elementId, lccode);
    }
}
