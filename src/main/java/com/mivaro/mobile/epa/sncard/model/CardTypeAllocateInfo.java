package com.mivaro.mobile.epa.sncard.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

public class CardTypeAllocateInfo extends BaseResponse2 implements Serializable {

    public CardTypeAllocateInfo(JSONObject resultObj) {
        super(resultObj);
    }

    /**
     * super.parse() is not called here, so responseCode stays null and isSuccess() returns false
     * for these items.
     */
    @Override
    protected void parse(JSONObject resultObj) throws JSONException {
        String cardType = CommonUtils2.getJsonString(resultObj, "cardType");
        String maxAllocateAmount = CommonUtils2.getJsonString(resultObj, "maxAllocateAmount");
    }
}
