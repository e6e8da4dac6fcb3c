package com.mivaro.mobile.epa.lifepayment.bean;

import org.json.JSONObject;

/**
 * Keeps the raw JSON object together with its "responseCode".
 */
public class ResponseWrapper {

    private JSONObject jsonObject;
    private String responseCode;

    public ResponseWrapper(JSONObject object) {
        jsonObject = object;
        // Any exception is caught here, including one from a null object. responseCode then stays
        // null, while the object is still stored.
        try {
            if (object.has("responseCode")) {
                responseCode = object.getString("responseCode");
            }
            if (object.has("responseMsg")) {
                object.getString("responseMsg");
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
