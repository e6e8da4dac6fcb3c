package com.mivaro.mobile.epa.epascan.model;

import org.json.JSONException;
import org.json.JSONObject;

public class EpaScanModel extends BasicModel {
    public String responseCode;

    public String responseMsg;

    /**
     * This String hides the inherited boolean isSuccess. Code reading the field through a
     * BasicModel reference sees the boolean, which this parse leaves at true.
     */
    public String isSuccess;

    public String result;

    public String status;

    public EpaScanModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("ResponseCode")) responseCode = jsonObject.getString("ResponseCode");
        // Read after the capitalized key, so lowercase responseCode wins when both are present;
        // is_success likewise overrides isSuccess.
        if (jsonObject.has("responseCode")) responseCode = jsonObject.getString("responseCode");
        if (jsonObject.has("responseMsg")) responseMsg = jsonObject.getString("responseMsg");
        if (jsonObject.has("isSuccess")) isSuccess = jsonObject.getString("isSuccess");
        if (jsonObject.has("is_success")) isSuccess = jsonObject.getString("is_success");
        if (jsonObject.has("result")) result = jsonObject.getString("result");
        if (jsonObject.has("status")) status = jsonObject.getString("status");

    }
}
