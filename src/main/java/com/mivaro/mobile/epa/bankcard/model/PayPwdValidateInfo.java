package com.mivaro.mobile.epa.bankcard.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPwdValidateInfo extends JsonParseBean {


    public JSONObject params;


    public PayPwdValidateInfo(JSONObject data) {
        super(data);
    }

    @Override
    protected void parseJson(JSONObject paramsData) throws JSONException {

        // params is a new object, so input keys other than these three are dropped. It always
        // holds scene, action and payPwdValidateId, each an empty string when missing from the
        // input.
        params = new JSONObject();
        if (paramsData.has("scene")) {
            params.put("scene", paramsData.getString("scene"));
        } else {
            params.put("scene", "");
        }

        if (paramsData.has("action")) {
            params.put("action", paramsData.getString("action"));
        } else {
            params.put("action", "");
        }
        if (paramsData.has("payPwdValidateId")) {
            params.put("payPwdValidateId", paramsData.getString("payPwdValidateId"));
        } else {
            params.put("payPwdValidateId", "");
        }

    }

}
