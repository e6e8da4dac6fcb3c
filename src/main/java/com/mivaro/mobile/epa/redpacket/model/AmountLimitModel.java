package com.mivaro.mobile.epa.redpacket.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Day and month amount limits. Both stay null unless the response code is "0000".
 */
public class AmountLimitModel extends BasicModel {

    public String dayLimitAmt;
    public String monthLimitAmt;



    public AmountLimitModel(JSONObject json) {
        super(json);
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        mCode = getJsonString(json, "responseCode");
        mErrorMsg = getJsonString(json, "responseMsg");
        // Falls back to the capitalised ResponseCode key when responseCode is missing or empty.
        if (mCode == null || mCode.length() == 0) {
            mCode = getJsonString(json, "ResponseCode");
        }
        // Any code other than "0000" sets isSuccess to false and skips the limit fields.
        if(!"0000".equals(mCode)){
            isSuccess = false;
            return;
        }
        dayLimitAmt = getJsonString(json, "dayLimitAmt");
        monthLimitAmt = getJsonString(json, "monthLimitAmt");
    }
}
