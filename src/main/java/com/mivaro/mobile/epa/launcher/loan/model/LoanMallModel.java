package com.mivaro.mobile.epa.launcher.loan.model;

import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanMallModel {
    public List<CommonAdvertInfo> mallItems = new ArrayList<CommonAdvertInfo>();

    /**
     * A JSONException is swallowed, and whatever was parsed before it stays.
     */
    public LoanMallModel(JSONObject jsonObject) {
        try {
            parse(jsonObject);
        } catch (JSONException e) {
        	
        }
    }

    public void parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // 分类信息
        if (jsonObject.has("classification")) {
            JSONObject loanObject = jsonObject.optJSONObject("classification");
            if (loanObject != null) {
            	loanObject.optString("cdesc");
            	loanObject.optString("type");
            	loanObject.optString("url");
         	}}
        // 商品
        if (jsonObject.has("loanMall")) {
            JSONArray jsonArray = jsonObject.optJSONArray("loanMall");
            // Only a non-empty array clears the old items. An empty or null one leaves them.
            if (jsonArray != null && jsonArray.length() != 0) {
                mallItems.clear();
                int len = jsonArray.length();
                // At most the first 5 entries are read. Non-object entries are skipped, so fewer
                // may be added.
                if (len > 5) {
                    len = 5;
                }

                for (int i = 0; i < len; i++) {
                    JSONObject jsonLoan = jsonArray.optJSONObject(i);
                    if (jsonLoan != null) {
                        CommonAdvertInfo advert = new CommonAdvertInfo();
                        advert.setProperty(jsonLoan);
                        mallItems.add(advert);
                    }
                }
            }
        }
    }
}
