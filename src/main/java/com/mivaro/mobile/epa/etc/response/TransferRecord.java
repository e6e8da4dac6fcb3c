package com.mivaro.mobile.epa.etc.response;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferRecord extends BaseResponse2 {
    public String status;
    public String transferNo;
    public String createTimeStr;
    public String raiseValueStr;
    public String statusStr;


    /**
     * The no-arg constructor skips parsing, so every field stays null.
     */
    public TransferRecord() {
    }


    /**
     * Fields are read from the top level of one list element, not from responseData.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        status = JsonUtils.getJsonString(json, "status");
        JsonUtils.getJsonString(json, "raiseValue");
        JsonUtils.getJsonString(json, "tradeTime");
        transferNo = JsonUtils.getJsonString(json, "transferNo");
        createTimeStr = JsonUtils.getJsonString(json, "createTimeStr");
        raiseValueStr = JsonUtils.getJsonString(json, "raiseValueStr");
        statusStr = JsonUtils.getJsonString(json, "statusStr");



    }


    public TransferRecord(JSONObject json) {
        super(json);
    }
}
