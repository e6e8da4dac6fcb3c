package com.mivaro.mobile.epa.launcher.wealth.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * items is never null; an empty list means no banners.
 */
public class BannerList {
    public List<HotNews> items;

    public BannerList() {
        items = new ArrayList<>();
    }

    /**
     * A null or empty array keeps the previous items. Otherwise they are replaced, and entries
     * that are not objects are skipped.
     */
    public void parseBanners(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) return;
        items.clear();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                HotNews hotNews = new HotNews();
                hotNews.title = jsonObject.optString("contentTitle");
                hotNews.url = jsonObject.optString("url");
                hotNews.imgUrl = jsonObject.optString("imgUrl");
                hotNews.name = jsonObject.optString("contentName");
                hotNews.code = jsonObject.optString("contentCode");
                jsonObject.optString("cgCode");
                items.add(hotNews);
            }
        }
    }
}
