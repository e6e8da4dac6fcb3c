package com.mivaro.mobile.epa.launcher.newhome.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentItemListParser {

    public List<BannerItem> items = new ArrayList<>();

    /**
     * Unlike the contentInfo parser, fields are read straight from each element, and contentName
     * is also filled.
     */
    public void parseContentItems(JSONArray array) {
        // Null or empty input leaves previous items in place; clearing happens only once there is
        // something to parse.
        if (array == null || array.length() == 0) {
            return;
        }
        items.clear();
        int len = array.length();

        JSONObject contentItem;
        BannerItem item;
        for (int i = 0; i < len; ++i) {
            contentItem = array.optJSONObject(i);
            if (contentItem != null) {
                item = new BannerItem();
                item.contentTitle = contentItem.optString("contentTitle");
                item.activityUrl = contentItem.optString("activityUrl");
                item.repoUrl = contentItem.optString("repoUrl");
                item.contentName = contentItem.optString("contentName");
                item.contentCode = contentItem.optString("contentCode");
                item.cgCode = contentItem.optString("cgCode");
                items.add(item);
            }
        }
    }
}
