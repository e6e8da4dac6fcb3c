package com.mivaro.mobile.epa.launcher.newfinance.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Section model filled by parse(). Each entry in "datas" is a group whose "skin" decides how every
 * object in its "data" array becomes a FinanceItem.
 */
public class ScrollablePage {
    public List<FinanceItem> products = new ArrayList<>();
    public String title;
    public String moreTitle;
    public String moreUrl;

    /**
     * Appends to products and never clears it, so a second call keeps the earlier items. A null
     * object, or a missing or empty "datas" array, returns before title, moreTitle and moreUrl are
     * read, so they keep their previous values.
     */
    public void parse(JSONObject obj) {
        if (obj == null) return;
        JSONArray datas = obj.optJSONArray("datas");
        if (datas == null || datas.length() == 0) {
            return;
        }

        title = obj.optString("title");
        moreTitle = obj.optString("moreTitle");
        moreUrl = obj.optString("moreUrl");

        int count = datas.length();
        for (int i = 0; i < count; i++) {
            JSONObject data = datas.optJSONObject(i);
            // Groups that are not objects, or that have no "data" key, are skipped without
            // affecting later groups.
            if (data == null || !data.has("data")) continue;

            JSONArray subDatas = data.optJSONArray("data");
            if (subDatas == null) continue;

            String skin = data.optString("skin");
            // Stays null when the skin matches none of the three known values, so that group adds
            // nothing.
            FinanceItem item = null;

            int subCount = subDatas.length();
            for (int j = 0; j < subCount; j++) {
                JSONObject subData = subDatas.optJSONObject(j);
                if (subData == null) continue;
                // productType picks the item type. "010" gives "jijin". "011" gives "gold", which
                // also reads tradingPrice and tradingDay. Any other value, including a missing
                // one, gives "licai".
                if ("product-list-01".equals(skin)) {
                    item = new FinanceItem();
                    String productType = subData.optString("productType");
                    if ("010".equals(productType)) {
                        item.type = "jijin";
                        item.iconUrl = subData.optString("iconUrl");
                        item.name = subData.optString("productName");
                        item.summary = subData.optString("recommendReason");
                        item.rate = subData.optString("rate");
                        item.rateText = subData.optString("rateText");
                        item.period = subData.optString("period");
                        item.periodUnitToCN = subData.optString("periodUnitToCN");
                        item.termText = subData.optString("termText");

                        item.buttonImgUrl = subData.optString("buttonImgUrl");
                        item.bgImgUrl = subData.optString("bgImgUrl");
                        item.h5Url = subData.optString("h5Url");
                        item.lccode = subData.optString("lccode");
                        item.textName = subData.optString("textName");
                    } else if ("011".equals(productType)) {
                        item.type = "gold";
                        item.iconUrl = subData.optString("iconUrl");
                        item.name = subData.optString("productName");
                        item.summary = subData.optString("recommendReason");
                        item.rate = subData.optString("rate");
                        item.rateText = subData.optString("rateText");
                        item.period = subData.optString("period");
                        item.periodUnitToCN = subData.optString("periodUnitToCN");
                        item.termText = subData.optString("termText");

                        item.buttonImgUrl = subData.optString("buttonImgUrl");
                        item.bgImgUrl = subData.optString("bgImgUrl");
                        item.tradingPrice = subData.optString("tradingPrice");
                        item.tradingDay = subData.optString("tradingDay");
                        item.h5Url = subData.optString("h5Url");
                        item.lccode = subData.optString("lccode");
                        item.textName = subData.optString("textName");
                    } else {
                        item.type = "licai";
                        item.iconUrl = subData.optString("iconUrl");
                        item.name = subData.optString("productName");
                        item.summary = subData.optString("recommendReason");
                        item.rate = subData.optString("rate");
                        item.rateText = subData.optString("rateText");
                        item.period = subData.optString("period");
                        item.periodUnitToCN = subData.optString("periodUnitToCN");
                        item.termText = subData.optString("termText");

                        item.buttonImgUrl = subData.optString("buttonImgUrl");
                        item.bgImgUrl = subData.optString("bgImgUrl");
                        item.h5Url = subData.optString("h5Url");
                        item.lccode = subData.optString("lccode");
                        item.textName = subData.optString("textName");
                    }
                } else if ("product-list-01-02".equals(skin)) {
                    item = new FinanceItem();
                    item.type = "college";
                    // This skin takes its background from "imgUrl", not "bgImgUrl".
                    item.bgImgUrl = subData.optString("imgUrl");
                    item.h5Url = subData.optString("h5Url");
                    item.lccode = subData.optString("lccode");
                    item.textName = subData.optString("textName");
                } else if ("product-list-01-01".equals(skin)) {
                    item = new FinanceItem();
                    item.type = "topic";
                    item.iconUrl = subData.optString("iconUrl");
                    item.name = subData.optString("name");
                    item.buttonImgUrl = subData.optString("buttonImgUrl");
                    item.bgImgUrl = subData.optString("bgImgUrl");
                    // The topic headline goes into summary. Pros are tagged "0" and cons "1", the
                    // same tags FinanceApi.handleTopicResponse uses when it rebuilds a topic.
                    item.summary = subData.optString("title");
                    item.state = subData.optString("state");
                    item.tNumOfTopic = subData.optString("tNumOfTopic");
                    item.masterId = subData.optString("masterId");
                    item.h5Url = subData.optString("h5Url");
                    item.lccode = subData.optString("lccode");
                    item.textName = subData.optString("textName");
                    item.pros = new ProsConsItem();
                    item.pros.type = "0";
                    item.pros.text = subData.optString("prosText");
                    item.pros.detail = subData.optString("pros");
                    item.cons = new ProsConsItem();
                    item.cons.type = "1";
                    item.cons.text = subData.optString("consText");
                    item.cons.detail = subData.optString("cons");
                }
                if (item != null) {
                    // eleId comes from the group, not the entry, so every item of one group shares
                    // it.
                    item.eleId = data.optString("eleId");
                    products.add(item);
                }
            }
        }
    }
}
