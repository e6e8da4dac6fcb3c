package com.mivaro.mobile.epa.launcher.newfinance.model;

import com.mivaro.mobile.epa.launcher.newfinance.FinanceUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 营销活动
 *
 */
public class MarketingData {
    public String elementId = "";
    public List<BannerItem> items = new ArrayList<>();

    /**
     * Only the first entry of "datas" is read, and each of its "data" objects becomes one banner.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray == null || optJSONArray.length() == 0) {
            return;
        }
        // The list is cleared only after "datas" is known to be non-empty. An empty response
        // therefore keeps the items from an earlier parse.
        items.clear();
        JSONObject optJSONObject = optJSONArray.optJSONObject(0);
        if (optJSONObject == null || !optJSONObject.has("data")) {
            return;
        }
        elementId = optJSONObject.optString("eleId");
        JSONArray dataArray = optJSONObject.optJSONArray("data");
        int size = dataArray == null ? 0 : dataArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject dataObj = dataArray.optJSONObject(i);
            if (dataObj == null) {
                continue;
            }

            BannerItem bannerItem = new BannerItem();
            bannerItem.name = dataObj.optString("name");
            String url = dataObj.optString("url");
            bannerItem.lccode = dataObj.optString("lccode");
            bannerItem.textName = dataObj.optString("textName");
            // The raw url is combined with the block's eleId and the item's lccode before it is
            // stored.
            bannerItem.url = FinanceUrlBuilder.getInstance().buildUrl(url, elementId, bannerItem.lccode);
            items.add(bannerItem);
        }
    }
}
