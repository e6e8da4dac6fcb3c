package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.json.JSONObject;

/**
 * One entry of the integral list. A null object leaves every field null, and the getters turn
 * those into empty strings.
 */
public class IntegralItem {
    private String link;
    private String smallImageUrl;
    private String name;
    private String points;

    public IntegralItem(JSONObject json) {
        if (json != null) {
            name = json.optString("goodsName", "");
            json.optString("goodsUrl", "");
            points = json.optString("point", "");
            link = json.optString("linkurl", "");
            smallImageUrl = json.optString("goods_small_url", "");
        }
    }

    public String getSmallImageUrl() {
        return StringUtil.isEmptyOrNull(smallImageUrl) ? "" : smallImageUrl;
    }

    public String getLink() {
        return StringUtil.isEmptyOrNull(link) ? "" : link;
    }

    public String getName() {
        return StringUtil.isEmptyOrNull(name) ? "" : name;
    }

    public String getPoints() {
        return StringUtil.isEmptyOrNull(points) ? "" : points;
    }
}
