package com.mivaro.mobile.epa.account.membercenter3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flattens the banners of every "hyzxbanner" array, across all "adverts" entries, in payload
 * order.
 */
public class BannerList {
    private List<Banner> banners = new ArrayList<Banner>();

    /**
     * A JSONException is swallowed, so a bad payload leaves a partial list.
     */
    public BannerList(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }

    /**
     * A null json returns before clearing, so the earlier banners are kept.
     */
    public void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        banners.clear();

        if (json.has("adverts")) {
            JSONArray adverts = json.optJSONArray("adverts");
            if (adverts != null && adverts.length() > 0) {
                int advertsCount = adverts.length();
                for (int i = 0; i < advertsCount; i++) {
                    JSONObject advertObj = adverts.optJSONObject(i);
                    if (advertObj != null && advertObj.has("hyzxbanner")) {
                        JSONArray bannerList = advertObj.optJSONArray("hyzxbanner");
                        if (bannerList != null && bannerList.length() > 0) {
                            int bannerCount = bannerList.length();
                            for (int j = 0; j < bannerCount; j++) {
                                JSONObject bannerObj = bannerList.optJSONObject(j);
                                // Non-object entries are skipped. A missing key becomes "" rather
                                // than null.
                                if (bannerObj != null) {
                                    Banner b = new Banner();
                                    b.bannerImage = bannerObj.optString("bimage", "");
                                    b.linkUrl = bannerObj.optString("url", "");
                                    b.bannerPoint = bannerObj.optString("bpoint", "");
                                    banners.add(b);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public int getBannerCount() {
        // Gives 0 for an empty list.
        return null == banners ? 0 : banners.size();
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
