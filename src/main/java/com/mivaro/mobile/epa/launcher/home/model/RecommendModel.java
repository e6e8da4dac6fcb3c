package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the "hotSale" and "discounts" floors out of "datas" by each entry's "key".
 */
public class RecommendModel {

    private static final String FLOOR_CHOSENBILLBOARD = "hotSale";
    private static final String FLOOR_DISCOUNTRIGHTS = "discounts";

    public ChosenBillboardModel mChosenBillboardModel;
    public DiscountRightsModel mDiscountRightsModel;

    public RecommendModel(JSONObject json){
        try {
            setProperties(json);

        } catch (JSONException e) {
        }
    }

    private void setProperties(JSONObject json) throws JSONException {
        if(json == null){
            return;
        }

        JSONArray mJsonArray = json.optJSONArray("datas");
        if (mJsonArray == null || mJsonArray.length() <= 0) {
            return;
        }

        int size = mJsonArray.length();
        for (int index = 0; index < size; index++) {
            JSONObject mJsonObject = mJsonArray.optJSONObject(index);
            if (mJsonObject == null) {
                continue;
            }

            // If a key appears more than once, the later entry replaces the earlier one. A floor
            // that is absent leaves its field null.
            if (FLOOR_CHOSENBILLBOARD.equals(mJsonObject.optString("key"))) {
                mChosenBillboardModel = new ChosenBillboardModel(mJsonObject);
            } else if (FLOOR_DISCOUNTRIGHTS.equals(mJsonObject.optString("key"))) {
                mDiscountRightsModel = new DiscountRightsModel(mJsonObject);
            }

        }
    }
}
