package com.mivaro.mobile.epa.launcher.wealth.model;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeIconList {
    public List<Icon> icons = new ArrayList<>();

    /**
     * Appends to icons without clearing, so a second call adds duplicates. A null input, or a
     * missing or empty "icons" array, adds nothing.
     */
    public void parseIcons(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray arr = json.optJSONArray("icons");
        if (arr == null || arr.length() <= 0) {
            return;
        }
        int len = arr.length();
        for (int i = 0; i < len; i++) {
            JSONObject obj = arr.optJSONObject(i);
            // Entries that are not objects are skipped. Absent keys become empty strings.
            if (obj != null) {
                Icon item = new Icon();
                item.setAppFunction(obj.optString("code"));
                item.setAppFunctionName(obj.optString("name"));
                item.setAppPicUrl(obj.optString("iconUrl"));
                item.setSignUrl(obj.optString("signIconUrl"));
                item.setUrl(obj.optString("linkUrl"));
                icons.add(item);
            }
        }
    }
}
