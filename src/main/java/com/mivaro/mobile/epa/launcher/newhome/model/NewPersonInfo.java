package com.mivaro.mobile.epa.launcher.newhome.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewPersonInfo {

    public String mainTitle;
    public String subTitle;
    public String newInfoMore;

    public List<BannerItem> items = new ArrayList<>();

    /**
     * The titles are always overwritten, but items are kept when newPersonList is missing or
     * empty.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        mainTitle = jsonObject.optString("mainTitle");
        subTitle = jsonObject.optString("subTitle");
        newInfoMore = jsonObject.optString("newInfoMore");
        JSONArray jsonArray = jsonObject.optJSONArray("newPersonList");
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        items.clear();
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObj = jsonArray.optJSONObject(i);
            if (jsonObj != null) {
                BannerItem item = new BannerItem();
                // Keys differ from HomeSection: contentTitle maps to title, contentName to
                // subTitle, repoUrl to imageUrl and activityUrl to linkUrl.
                item.title = jsonObj.optString("contentTitle");
                item.linkUrl = jsonObj.optString("activityUrl");
                item.imageUrl = jsonObj.optString("repoUrl");
                item.subTitle = jsonObj.optString("contentName");
                item.code = jsonObj.optString("contentCode");
                item.cgCode = jsonObj.optString("cgCode");
                item.signText = jsonObj.optString("signTxt");
                items.add(item);
            }
        }
    }

}
