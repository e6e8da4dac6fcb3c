package com.mivaro.mobile.epa.paypwdmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResponse {
    public String responseCode;
    public String responseMsg;


    /**
     * A null response leaves both fields null; parse errors are logged and swallowed.
     */
    public SimpleResponse(JSONObject response) {
        try {
            parseResponse(response);
        } catch (JSONException je) {
            LogUtils.logException(je);
        }
    }

    /**
     * Missing keys come back as empty strings from optString.
     */
    private void parseResponse(JSONObject response) throws JSONException {
        if (response == null) {
            return;
        }
        responseCode = response.optString("responseCode");
        responseMsg = response.optString("responseMsg");
    }
}
