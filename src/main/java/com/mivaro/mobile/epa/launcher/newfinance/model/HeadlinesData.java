package com.mivaro.mobile.epa.launcher.newfinance.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 头条
 */
public class HeadlinesData {

    public String title;
    public String moreTitle;
    public String moreUrl;
    public List<Headline>  items = new ArrayList<>();

    /**
     * The title and "more" fields are read once "datas" is non-empty, even if its first entry then
     * proves unusable. Only the first entry's "data" list becomes headlines.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray == null || optJSONArray.length() == 0) {
            return;
        }
        title = jSONObject.optString("title");
        moreTitle = jSONObject.optString("moreTitle");
        moreUrl = jSONObject.optString("moreUrl");

        JSONObject optJSONObject = optJSONArray.optJSONObject(0);
        if (optJSONObject == null || !optJSONObject.has("data")) {
            return;
        }
        String elementId = optJSONObject.optString("eleId");
        JSONArray dataArray = optJSONObject.optJSONArray("data");
        int size = dataArray == null ? 0 : dataArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject dataObj = dataArray.optJSONObject(i);
            if (dataObj == null) {
                continue;
            }

            Headline item = new Headline();
            item.coverType = dataObj.optString("coverType");
            item.cover = dataObj.optString("cover");
            item.title = dataObj.optString("title");
            item.content = dataObj.optString("content");
            item.distanceTime = dataObj.optString("distanceTime");
            item.showName = dataObj.optString("showName");
            item.h5Url = dataObj.optString("h5Url");

            // All headlines share the eleId of the first entry.
            item.elementId = elementId;
            item.textName = dataObj.optString("textName");
            item.lccode = dataObj.optString("lccode");
            items.add(item);
        }
    }
}
