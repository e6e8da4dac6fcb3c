package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONObject;

/**
 * The reply to adding a credit card: the reminder made for it.
 */
public class AddCreditCardBean {

    private String remindId;

    public AddCreditCardBean(JSONObject json) {
        JSONObject response = EpaCommonUtils.getJsonObject(json, "response");
        remindId = EpaCommonUtils.getJsonString(response != null ? response : json, "remindId");
    }

    public String getRemindId() {
        return remindId;
    }
}
