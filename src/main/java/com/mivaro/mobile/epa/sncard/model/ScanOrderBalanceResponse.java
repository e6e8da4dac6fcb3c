package com.mivaro.mobile.epa.sncard.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

public class ScanOrderBalanceResponse extends BaseResponse2 {

    private String scanOrderNo;
    private String cardBalance;

    public ScanOrderBalanceResponse(JSONObject resultObj) {
        super(resultObj);
    }

    @Override
    protected void parse(JSONObject resultObj) throws JSONException {
        // The base fields are parsed first so isSuccess() reflects this response.
        super.parse(resultObj);
        scanOrderNo = CommonUtils2.getJsonString(resultObj, "scanOrderNo");
        // The balance is kept as the raw string sent, with no numeric parsing, so formatting is
        // left to the caller.
        cardBalance = CommonUtils2.getJsonString(resultObj, "cardBalance");
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public String getScanOrderNo() {
        return scanOrderNo;
    }
}
