package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONObject;

/**
 *   首页<em>猜你喜欢</em>模板3
 */

public class GuessLikeSncardModel extends GuessLikeCommonModel {


    @Override
    public void analyzeJson(JSONObject json) {
        if (json == null) {
            return;
        }

        // Template 3 entry. Only the two titles are read, so mainDesc and subDesc stay null.
        mainTitle = json.optString("mainLabel");
        subTitle = json.optString("subtitle");


        // optString turns a JSON null into the text "null", so it is blanked.
        if (mainTitle != null && "null".equals(mainTitle.toLowerCase())) {
            mainTitle = "";
        }
        if (subTitle != null && "null".equals(subTitle.toLowerCase())) {
            subTitle = "";
        }




        imgUrl = json.optString("imageurl");
        linkUrl = json.optString("imageRedirectUrl");

        productType = json.optString("productType");

        dataSource = json.optString("dataSource");
        dataRoute = json.optString("dataRoute");

        productId = json.optString("productId");
    }
}
