package com.mivaro.mobile.epa.aml.network;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a response body and pulls out a code and message. If parsing throws, both stay null, and
 * getJson still returns the object.
 */
public class CommonResponse extends NetworkBean {
    private String code;
    private String message;
    private JSONObject json;

    public CommonResponse(JSONObject resultObj) {
        super(resultObj);
        // result may be null. Falling back to an empty object means getJson never returns null and
        // the has() checks below are safe to call.
        json = result!=null ? result : new JSONObject();
        try {
            parseResponse(json);
        } catch (Exception e) {}
    }

    public String getCode() {
        return code;
    }

    /**
     * Key precedence is responseCode, then errorCode, then ResponseCode. If none is present, code
     * keeps its previous value, which is null after construction.
     */
    public void parseResponse(JSONObject json) throws JSONException {
        if (json.has("responseCode")) {
            code = json.getString("responseCode");
        } else if (json.has("errorCode")) {
            code = this.json.getString("errorCode");
        } else if (json.has("ResponseCode")) {
            code = this.json.getString("ResponseCode");
        }

        // responseMsg wins over errorMsg. If neither is present, message is left unchanged.
        if (json.has("responseMsg")) {
            message = json.getString("responseMsg");
        } else if (json.has("errorMsg")) {
            message = json.getString("errorMsg");
        }
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getJson() {
        return json;
    }
}
