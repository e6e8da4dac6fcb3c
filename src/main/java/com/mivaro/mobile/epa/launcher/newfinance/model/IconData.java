package com.mivaro.mobile.epa.launcher.newfinance.model;

import com.mivaro.mobile.epa.launcher.newfinance.FinanceUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * icon 区
 *
 */
public class IconData {

    public String elementId = "";

    public List<BannerItem> items = new ArrayList<>();

    /**
     * Only the first "datas" entry is read, and each of its "data" objects becomes one icon.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            return;
        }
        JSONObject optJSONObject = optJSONArray.optJSONObject(0);
        if (optJSONObject == null) {
            return;
        }
        // elementId is taken from the object passed in, not from the first "datas" entry.
        elementId = jSONObject.optString("eleId");
        JSONArray dataArray = optJSONObject.optJSONArray("data");
        if (dataArray == null) {
            return;
        }
        int length = dataArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject dataObj = dataArray.optJSONObject(i);
            if (dataObj == null) {
                continue;
            }
            BannerItem item = new BannerItem();
            item.name = dataObj.optString("name");
            item.imgUrl = dataObj.optString("imgUrl");
            String url = dataObj.optString("url");
            item.sign = dataObj.optString("sign");
            item.textName = dataObj.optString("textName");
            item.lccode = dataObj.optString("lccode");
            // Each url is rebuilt from the raw url, elementId and the icon's lccode.
            item.url = FinanceUrlBuilder.getInstance().buildUrl(url, elementId, item.lccode);
            items.add(item);
        }
    }
}
