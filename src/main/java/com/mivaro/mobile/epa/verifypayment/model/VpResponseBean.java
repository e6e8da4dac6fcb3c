/*
 * Wraps a network reply in a NetworkBean and pulls a response code and message from its result
 * object. It accepts several key spellings for each.
 */
package com.mivaro.mobile.epa.verifypayment.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import org.json.JSONException;
import org.json.JSONObject;

public class VpResponseBean extends NetworkBean {

    private String responseCode;
    private String responseMsg;
    private JSONObject jsonData;

    public VpResponseBean(JSONObject json) {
        super(json);
        // A missing result becomes an empty object, so getJSONObjectData never returns null and
        // setProperties has something to inspect. Parse errors are swallowed, which leaves the
        // code and message null.
        jsonData = result;
        if (jsonData == null) {
            jsonData = new JSONObject();
        }
        try {
            setProperties(jsonData);
        } catch (Exception e) {
        }
    }

    public JSONObject getJSONObjectData() {
        return jsonData;
    }

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Checks keys in priority order: responseCode, then errorCode, then ResponseCode for the code,
     * and responseMsg, then errorMsg for the message. When none of a group is present, that field
     * stays unchanged.
     */
    public void setProperties(JSONObject json) throws JSONException {
        if (json.has("responseCode")) {
        	this.responseCode = json.getString("responseCode");
        } else if (json.has("errorCode")) {
        	this.responseCode = jsonData.getString("errorCode");
        } else if (json.has("ResponseCode")) {
        	this.responseCode = jsonData.getString("ResponseCode");
        }

        if (json.has("responseMsg")) {
        	this.responseMsg = json.getString("responseMsg");
        } else if (json.has("errorMsg")) {
        	this.responseMsg = json.getString("errorMsg");
        }

    }
}
