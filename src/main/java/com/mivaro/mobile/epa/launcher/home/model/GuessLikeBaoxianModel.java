package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONObject;

/**
 *   首页保险<em>猜你喜欢</em>模板实体
 */

public class GuessLikeBaoxianModel extends GuessLikeCommonModel {


    /**
     * Template 1 entry. The four text fields are blanked when the server sends a literal null.
     */
    @Override
    public void analyzeJson(JSONObject json) {
        if (json == null) {
            return;
        }

        mainTitle = json.optString("productname");
        subTitle = json.optString("productdesc");
        mainDesc = json.optString("showPrice");
        subDesc = json.optString("showTxt");

        // optString turns a JSON null into the text "null". The lowercase check also catches
        // variants such as "NULL".
        if (mainTitle != null && "null".equals(mainTitle.toLowerCase())) {
            mainTitle = "";
        }
        if (subTitle != null && "null".equals(subTitle.toLowerCase())) {
            subTitle = "";
        }
        if (mainDesc != null && "null".equals(mainDesc.toLowerCase())) {
            mainDesc = "";
        }
        if (subDesc != null && "null".equals(subDesc.toLowerCase())) {
            subDesc = "";
        }


        // This template reads "imageUrl" in camel case, while template 3 reads "imageurl".
        imgUrl = json.optString("imageUrl");
        linkUrl = json.optString("imageRedirectUrl");

        productType = json.optString("productType");

        dataSource = json.optString("dataSource");
        dataRoute = json.optString("dataRoute");
        productId = json.optString("productId");
    }
}
