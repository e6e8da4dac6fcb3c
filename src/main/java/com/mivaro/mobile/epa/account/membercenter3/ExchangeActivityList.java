package com.mivaro.mobile.epa.account.membercenter3;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exchange items plus a link URL, rebuilt on every call to parse.
 */
public class ExchangeActivityList {
    private String url;
    private List<ExchangeGoods> activities = new ArrayList<ExchangeGoods>();

    /**
     * A JSONException is swallowed, so a bad payload leaves whatever was parsed before the
     * failure.
     */
    public ExchangeActivityList(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }

    /**
     * A null json returns before clearing, so the previous activities are kept.
     */
    public void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        activities.clear();

        CommonUtils2.getJsonStringQuietly(json, "title");
        url = CommonUtils2.getJsonStringQuietly(json, "url");
        if (json.has("activityList")) {
            JSONArray array = json.optJSONArray("activityList");
            if (array != null && array.length() > 0) {
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    // Entries that are not objects are skipped.
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null) {
                        ExchangeGoods goods = new ExchangeGoods();
                        goods.goodsId = CommonUtils2.getJsonStringQuietly(obj, "goodsId");
                        // Falls back to 2 through getJsonIntOrDefault.
                        goods.flashSale = CommonUtils2.getJsonIntOrDefault(obj, "flashSale", 2);
                        goods.activityUrl = CommonUtils2.getJsonStringQuietly(obj, "activityUrl");
                        CommonUtils2.getJsonBoolean(obj, "exchangeEnable");
                        goods.goodsName = CommonUtils2.getJsonStringQuietly(obj, "goodsName");
                        goods.goodsUrl = CommonUtils2.getJsonStringQuietly(obj, "goodsUrl");
                        goods.pointsNum = CommonUtils2.getJsonStringQuietly(obj, "pointsNum");
                        activities.add(goods);
                    }
                }
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public List<ExchangeGoods> getActivities() {
        return activities;
    }
}
