package com.mivaro.mobile.epa.etc.response;

import java.util.ArrayList;
import java.util.List;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 上挂记录列表
 */
public class CardRecordList extends BaseResponse2 {

    private List<CardRecord2> records;

    public CardRecordList(JSONObject json) {
        super(json);
    }

    /**
     * records is set only for a non-empty responseData array; otherwise getRecords() returns null.
     * Each element is parsed as a CardRecord2.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);


        JSONArray jsonArray = JsonUtils.getJsonArrayQuiet(json, "responseData");
        if (jsonArray != null && jsonArray.length() > 0) {
            records = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                CardRecord2 record = new CardRecord2(jsonArray.getJSONObject(i));
                records.add(record);
            }
        }
    }

    public List<CardRecord2> getRecords() {
        return records;
    }
}
