/*
 * Reads the facePriceList array of a JSON object into a list of strings, through an override of
 * JsonBean's parseJson.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/**
 * 面值列表
 */
public class FacePriceListResponse extends JsonBean {

    public List<String> facePriceList;// 面值列表

    public FacePriceListResponse() {
    }

    @Override
    protected void parseJson(JSONObject jsonObj) throws JSONException {
        // 面值列表
        JSONArray facePriceJsonArray = EpaCommonUtils.getJsonArray(
                jsonObj, "facePriceList");
        // The list is created once and cleared on every parse, so parsing again replaces its
        // values rather than adding to them.
        if (facePriceList == null) {
            facePriceList = new LinkedList<String>();
        }
        facePriceList.clear();
        for (int i = 0; i < facePriceJsonArray.length(); i++) {
            // Each element becomes text through toString, so a numeric 50 is stored as "50".
            facePriceList.add(facePriceJsonArray.get(i).toString());
        }
    }

    public FacePriceListResponse(JSONObject jsonObj) {
        super(jsonObj);
    }
}
