package com.mivaro.mobile.epa.launcher.newhome.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeSection {

    public String name;
    public String subName;
    public List<BannerItem> dataInfos = new ArrayList<>();

    /**
     * Fills the section from a JSON object. Null input leaves everything unchanged. name and
     * subName are always overwritten, and a missing key gives an empty string.
     */
    public void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        this.name = object.optString("name");
        this.subName = object.optString("subName");
        JSONArray jsonArray = object.optJSONArray("dataInfos");
        // A missing or empty dataInfos array keeps the previous items instead of clearing them.
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        dataInfos.clear();
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            // Entries that are not objects are skipped, so dataInfos can be shorter than the
            // array.
            if (obj != null) {
                BannerItem item = new BannerItem();
                item.title = obj.optString("name");
                item.subTitle = obj.optString("subName");
                item.imageUrl = obj.optString("iconUrl");
                item.linkUrl = obj.optString("hrefUrl");
                item.code = obj.optString("code");
                item.signText = obj.optString("signTxt");
                item.cgCode = obj.optString("cgCode");
                dataInfos.add(item);
            }
        }
    }
}
