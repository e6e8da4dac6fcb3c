package com.mivaro.mobile.epa.launcher.loan.model;

import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * banner 列表
 *
 *
 */
public class BannerAdvertList {
    public List<CommonAdvertInfo> banners = new ArrayList<CommonAdvertInfo>();

    public BannerAdvertList() {}

    /**
     * 解析
     *
     * @param jsonArray
     */
    public void parseBanners(JSONArray jsonArray) {
        // A null or empty array returns before clear(), so the old banners remain.
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }

        banners.clear();
        int len = jsonArray.length();

        // No upper limit here, unlike the advert groups. Every object entry is kept.
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                CommonAdvertInfo banner = new CommonAdvertInfo();
                banner.imgUrl = jsonObject.optString("imgUrl");
                banner.linkUrl = jsonObject.optString("url");
                // Banner keys map onto different fields: "name" goes to trickPoint, "key" to adid,
                // and "cgCode" to customerId.
                banner.trickPoint = jsonObject.optString("name");
                banner.adid = jsonObject.optString("key");
                banner.type = jsonObject.optString("type");
                banner.sort = jsonObject.optString("sort");
                banner.customerId = jsonObject.optString("cgCode");
                banners.add(banner);
            }
        }
    }
}
