package com.mivaro.mobile.epa.launcher.newfinance.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新优活动解析
 *
 */
public class NewActivitiesData {
    /**
     * title
     */
    public String title;

    /**
     * banners
     */
    public List<BannerItem> banners = new ArrayList<>();

    /**
     * products
     */
    public List<ProductItem> products = new ArrayList<>();

    /**
     * Reads every entry of "datas". Only skin "product-list-25" (banners) and skin
     * "product-list-31" (products) are used, and entries without a "data" key are ignored.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray == null || optJSONArray.length() == 0) {
            return;
        }
        // The title is set only when "datas" has at least one entry.
        title = jSONObject.optString("title");
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            if (optJSONObject == null || !optJSONObject.has("data")) {
                continue;
            }
            String eleId = optJSONObject.optString("eleId");
            String skin = optJSONObject.optString("skin");
            //parse banner data
            if ("product-list-25".equals(skin)) {
                JSONArray datasArray = optJSONObject.optJSONArray("data");
                int size = datasArray == null ? 0 : datasArray.length();
                // A banner block with fewer than three items is skipped entirely.
                if (size < 3) {
                    continue;
                }
                for (int j = 0; j < size; j++) {
                    JSONObject bannerObj = datasArray.optJSONObject(j);
                    if (bannerObj == null) {
                        continue;
                    }
                    // Banners are capped at three across all blocks. Further items are dropped,
                    // even those from later blocks.
                    if (banners != null && banners.size() < 3) {
                        BannerItem item = new BannerItem();
                        item.imgUrl = bannerObj.optString("imgUrl");
                        item.url = bannerObj.optString("url");
                        item.lccode = bannerObj.optString("lccode");
                        item.textName = bannerObj.optString("textName");
                        // Each item carries the eleId of the block it came from.
                        item.elementId = eleId;
                        banners.add(item);
                    }
                }
            } else if ("product-list-31".equals(skin)) {
                JSONArray datasArray = optJSONObject.optJSONArray("data");
                int size = datasArray == null ? 0 : datasArray.length();
                if (size <= 0) {
                    continue;
                }
                for (int j = 0; j < size; j++) {
                    JSONObject bannerObj = datasArray.optJSONObject(j);
                    if (bannerObj == null) {
                        continue;
                    }
                    if (products != null) {
                        ProductItem item = new ProductItem();

                        item.rate = bannerObj.optString("rate");
                        item.rateText = bannerObj.optString("rateText");
                        item.productName = bannerObj.optString("productName");
                        item.productTypeTag = bannerObj.optString("productTypeTagToCN");
                        item.recommendReason = bannerObj.optString("recommendReason");
                        item.h5Url = bannerObj.optString("h5Url");
                        item.lccode = bannerObj.optString("lccode");
                        item.textName = bannerObj.optString("textName");

                        // Each product keeps the eleId of its own block, not of the banner block.
                        item.eleId = eleId;
                        products.add(item);
                    }
                }
            }
        }
    }
}
