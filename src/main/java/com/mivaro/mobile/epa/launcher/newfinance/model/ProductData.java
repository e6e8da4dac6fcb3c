package com.mivaro.mobile.epa.launcher.newfinance.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐产品
 *
 */
public class ProductData {
    /**
     * title
     */
    public String title;

    /**
     * sections
     */
    public List<ProductSection> sections = new ArrayList<>();

    /**
     * Builds one section per "datas" entry and names each one from the comma-separated title.
     * Nothing is added unless the title contains a comma and splits into exactly as many parts as
     * there are entries.
     */
    public void parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray == null || optJSONArray.length() == 0) {
            return;
        }
        title = jSONObject.optString("title");
        String moreTitle = jSONObject.optString("moreTitle");
        String moreUrl = jSONObject.optString("moreUrl");
        // A title without a comma gives at most one name, so no sections are built.
        if (TextUtils.isEmpty(title) || !title.contains(",")) {
            return;
        }
        String titles[] = title.split(",");
        if (titles == null || titles.length <= 0) {
            return;
        }

        // For example, the title "A,B,C" needs exactly three "datas" entries, and with two or four
        // the list stays empty. String.split drops trailing empty parts, so "A,B," yields only two
        // names.
        int splitSize = titles.length;
        int dataSize = optJSONArray.length();
        if(splitSize!=dataSize)
            return;

        for (int i = 0; i < dataSize; i++) {
            JSONObject sectionObj = optJSONArray.optJSONObject(i);
            if (sectionObj == null || !sectionObj.has("data")) {
                continue;
            }
            JSONArray sectionArray = sectionObj.optJSONArray("data");
            if (sectionArray == null) {
                continue;
            }
            int sectionSize = sectionArray.length();
            // Sections with fewer than two products are skipped, and titles[i] still matches the
            // entry index.
            if(sectionSize<2)
                continue;

            ProductSection section = new ProductSection();
            section.skin = sectionObj.optString("skin");
            section.eleId = sectionObj.optString("eleId");
            for (int j = 0; j < sectionSize; j++) {

                JSONObject dataObj = sectionArray.optJSONObject(j);
                if (dataObj == null) {
                    continue;
                }
                // The title and style are reassigned for every product, although they come from
                // the section. A section whose data objects are all null gets no title but is
                // still added.
                section.title = titles[i];
                JSONObject styleObj = sectionObj.optJSONObject("styleField");
                if (styleObj != null) {
                    section.styleTitle = styleObj.optString("title");
                    section.styleSubTitle = styleObj.optString("subTitle");
                    section.textColor = styleObj.optString("textColor");
                    section.bgImg = styleObj.optString("bgImg");
                }

                ProductDetail product = new ProductDetail();

                product.rate = dataObj.optString("rate");
                product.rateText = dataObj.optString("rateText");
                product.productName = dataObj.optString("productName");

                String productType = dataObj.optString("productType");
                product.recommendReason = dataObj.optString("recommendReason");
                String period = dataObj.optString("period");
                String periodUnitToCN = dataObj.optString("periodUnitToCN");
                String minAmount = dataObj.optString("minAmount");
                String minAmountUnit = dataObj.optString("minAmountUnit");
                product.buttonImgUrl = dataObj.optString("buttonImgUrl");
                String tradingPrice = dataObj.optString("tradingPrice");
                String tradingDay = dataObj.optString("tradingDay");
                product.h5Url = dataObj.optString("h5Url");
                product.lccode = dataObj.optString("lccode");
                product.textName = dataObj.optString("textName");
                product.title = dataObj.optString("title");
                product.subTitle = dataObj.optString("subTitle");
                product.productTypeTag = dataObj.optString("productTypeTagToCN");
                String saField = dataObj.optString("saField");


                section.products.add(product);
            }
            sections.add(section);

        }
    }
}
