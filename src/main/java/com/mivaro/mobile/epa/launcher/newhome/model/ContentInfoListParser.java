package com.mivaro.mobile.epa.launcher.newhome.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentInfoListParser {

    public List<BannerItem> items = new ArrayList<>();

    /**
     * Reads each element's nested contentInfo object into a BannerItem; elements without one are
     * skipped.
     */
    public void parseContentInfos(JSONArray array) {
        // A null or empty array returns before clearing, so items from an earlier call are kept.
        if (array == null || array.length() == 0) {
            return;
        }
        items.clear();
        int len = array.length();

        JSONObject contentInfo;
        BannerItem item;
        for (int i = 0; i < len; ++i) {
            contentInfo = array.optJSONObject(i);
            if (contentInfo != null) {
                contentInfo = contentInfo.optJSONObject("contentInfo");
                if (contentInfo != null) {
                    item = new BannerItem();
                    item.repoUrl = contentInfo.optString("repoUrl");
                    item.activityUrl = contentInfo.optString("activityUrl");
                    item.contentTitle = contentInfo.optString("contentTitle");
                    item.contentCode = contentInfo.optString("contentCode");
                    item.cgCode = contentInfo.optString("cgCode");
                    items.add(item);
                }
            }
        }
    }
}
