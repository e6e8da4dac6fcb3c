package com.mivaro.mobile.epa.NetworkKits.net.basic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply: the JSON object as received, with its response code and message. Subclasses
 * that read more keys call setProperties themselves.
 */
public class NetworkBean {

    /** The reply as received. */
    public JSONObject result;

    protected String mResponseCode;

    protected String mResponseMsg;

    /** The encryptType header of the reply, "" when there was none. */
    protected String encryptType = "";

    public NetworkBean() {
    }

    public NetworkBean(JSONObject result) {
        this.result = result;
        try {
            if (result != null) {
                readCodeAndMsg(result);
            }
        } catch (JSONException e) {
            // readCodeAndMsg only reads present keys as strings
        }
    }

    public NetworkBean(JSONObject result, String encryptType) {
        this(result);
        this.encryptType = encryptType == null ? "" : encryptType;
    }

    /**
     * Reads the response code and message; the lower-case keys win over the capitalised ones.
     */
    protected void setProperties(JSONObject json) throws JSONException {
        readCodeAndMsg(json);
    }

    private void readCodeAndMsg(JSONObject json) throws JSONException {
        if (json.has("ResponseCode")) {
            mResponseCode = json.getString("ResponseCode");
        }
        if (json.has("ResponseMsg")) {
            mResponseMsg = json.getString("ResponseMsg");
        }
        if (json.has("responseCode")) {
            mResponseCode = json.getString("responseCode");
        }
        if (json.has("responseMsg")) {
            mResponseMsg = json.getString("responseMsg");
        }
    }

    public JSONObject getResult() {
        return result;
    }

    public String getResponseCode() {
        return mResponseCode;
    }

    public String getResponseMsg() {
        return mResponseMsg;
    }

    public void setResponseCode(String responseCode) {
        mResponseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        mResponseMsg = responseMsg;
    }

    public String getEncryptType() {
        return encryptType;
    }

    @Override
    public String toString() {
        return new StringBuilder("responseCode:").append(mResponseCode)
                .append(",responseMsg:").append(mResponseMsg)
                .append(",result:").append(result).toString();
    }
}
