package com.mivaro.mobile.epa.etc.response;

import java.util.ArrayList;
import java.util.List;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferRecordList extends BaseResponse2 {

    public List<TransferRecord> records;

    /**
     * An empty responseData makes the JSONObject constructor throw JSONException. The base
     * constructor logs it, and records stays null.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        String responseData = JsonUtils.getJsonString(json, "responseData");
        JSONObject object = new JSONObject(responseData);
        JSONArray jsonArray = JsonUtils.getJsonArrayQuiet(object, "list");
        // The list is reused and cleared, so a missing or empty list yields an empty list, not
        // null.
        if (records == null){
            records = new ArrayList<>();
        }
        records.clear();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                TransferRecord record = new TransferRecord(jsonArray.getJSONObject(i));
                records.add(record);
            }
        }

    }

    public TransferRecordList(JSONObject json) {
        super(json);
    }
}
