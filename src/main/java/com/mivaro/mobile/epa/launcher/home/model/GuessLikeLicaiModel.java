package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONObject;

/**
 *   首页理财<em>猜你喜欢</em>模板
 */

public class GuessLikeLicaiModel extends GuessLikeCommonModel {


    /**
     * Template 2 entry. imgUrl is never set here and stays null. remark is filled only by this
     * template.
     */
    @Override
    public void analyzeJson(JSONObject json) {
        if (json == null) {
            return;
        }

        mainTitle = json.optString("mainTitle");
        subTitle = json.optString("fundName"); // 基金名称
        mainDesc = json.optString("ydayTenThousandIncome"); // 万份收益
        subDesc = json.optString("fundType"); // 基金分类

        // optString turns a JSON null into the text "null", so these values are blanked instead of
        // being shown.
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

        linkUrl = json.optString("h5Url");
        productType = json.optString("productType");
        remark = json.optString("remark");

        dataSource = json.optString("dataSource");
        dataRoute = json.optString("dataRoute");

        productId = json.optString("productId");

    }
}
