package com.mivaro.mobile.epa.launcher.newdiscovery.d;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * When the response holds a non-empty "activitys" array, the list always ends with one end-marker
 * item.
 */
public class ActivityList {
    public List<ActivityItem> items = new ArrayList<ActivityItem>();

    /**
     * Parse errors are swallowed, so callers always get an object, though items may be empty.
     */
    public ActivityList(JSONObject jsonObject) {
        try {
            this.parseActivities(jsonObject);
        } catch (JSONException e) {
            // ignore
        }
    }

    private void parseActivities(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray activitys = jsonObject.optJSONArray("activitys");
        // A null, missing or empty array leaves items empty, with no end marker.
        if (activitys == null || activitys.length() <= 0) {
            return;
        }
        int lens = activitys.length();
        for (int i = 0; i < lens; i++) {
            JSONObject subObj = activitys.optJSONObject(i);
            // Entries that are not JSON objects are skipped; absent keys become empty strings.
            if (subObj != null) {
                ActivityItem actItem = new ActivityItem();
                actItem.activityId = subObj.optString("activityId");
                actItem.imgUrl = subObj.optString("imgUrl");
                actItem.title = subObj.optString("title");
                actItem.subtitle = subObj.optString("subtitle");
                actItem.content = subObj.optString("content");
                actItem.url = subObj.optString("url");
                items.add(actItem);
            }
        }

        // The marker is added even if every entry was skipped; consumers detect it by title, not
        // by index.
        ActivityItem endItem = new ActivityItem();
        endItem.title = "ACTIVITY_END_ITEM_TAG";
        items.add(endItem);
    }

}
