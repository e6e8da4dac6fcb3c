package com.mivaro.mobile.epa.launcher.loan.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The loan page's icon links.
 */
public class IconListModel {
    private List<LinkItem> iconList = new ArrayList<LinkItem>();

    public List<LinkItem> getIconList() {
        return iconList;
    }

    /**
     * A null array leaves the list as it was; entries that are not objects are skipped.
     */
    public void parseIcons(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        iconList.clear();
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                LinkItem item = new LinkItem();
                item.loadFromJson(jsonObject);
                iconList.add(item);
            }
        }
    }
}
