package com.mivaro.mobile.epa.launcher.newfinance.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热门基金
 *
 */
public class HotData {
    public String elementId = "";
    public List<HotItem> items = new ArrayList<>();
    /**
     * Collects items from every "datas" entry whose skin is "product-list-23". Items are appended
     * and never cleared, so a second call adds to the existing list.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            return;
        }
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            if (optJSONObject == null) {
                continue;
            }
            String skin = optJSONObject.optString("skin");
            if ("product-list-23".equals(skin)) {
                // When several entries match, elementId holds the eleId of the last one.
                elementId = optJSONObject.optString("eleId");
                JSONArray itemArray = optJSONObject.optJSONArray("data");
                if (itemArray == null) {
                    continue;
                }
                int iSize = itemArray.length();
                for (int j = 0; j < iSize; j++) {
                    JSONObject itemObj = itemArray.optJSONObject(j);
                    if (itemObj == null) {
                        continue;
                    }
                    HotItem item = new HotItem();

                    item.name = itemObj.optString("name");
                    item.code = itemObj.optString("code");
                    item.last = itemObj.optString("last");
                    item.upDownRate = itemObj.optString("upDownRate");
                    item.upDown = itemObj.optString("upDown");
                    item.h5Url = itemObj.optString("h5Url");

                    item.textName = itemObj.optString("textName");
                    item.lccode = itemObj.optString("lccode");
                    // Unsigned values get a "+" prefix, so "1.25" becomes "+1.25". Unlike
                    // AssetsData, zero is prefixed too, so "0.00" becomes "+0.00".
                    if (!TextUtils.isEmpty(item.upDown) && !item.upDown.startsWith("-") && !item.upDown.startsWith("+")) {
                        item.upDown = "+" + item.upDown;
                    }
                    if (!TextUtils.isEmpty(item.upDownRate) && !item.upDownRate.startsWith("-") && !item.upDownRate.startsWith("+")) {
                        item.upDownRate = "+" + item.upDownRate;
                    }
                    items.add(item);
                }
            }
        }
    }
}
