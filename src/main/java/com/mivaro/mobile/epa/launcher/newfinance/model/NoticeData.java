package com.mivaro.mobile.epa.launcher.newfinance.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeData {

    public List<NoticeItem> items = new ArrayList<>();

    /**
     * Unlike the other sections, each "datas" entry is itself a notice, with no nested "data".
     * Items are appended and never cleared.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray jsonArray = jSONObject.optJSONArray("datas");
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject itemObj = jsonArray.optJSONObject(i);
            if (itemObj == null) {
                continue;
            }
            NoticeItem notice = new NoticeItem();
            notice.title = itemObj.optString("title");
            String content = itemObj.optString("content");
            // The link is read from the key "mbLinkUrl", not from "url".
            notice.url = itemObj.optString("mbLinkUrl");
            notice.id = itemObj.optString("id");
            items.add(notice);
        }
    }

}
