package com.mivaro.mobile.epa.paypwdmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SimplePwdRegResponse {
    public String responseCode;
    public String responseMsg;
    public String simplePwdReg;

    /**
     * Never throws; a null response leaves all fields null, and parse errors are only logged.
     */
    public SimplePwdRegResponse(JSONObject response) {
        try {
            parseResponse(response);
        } catch (JSONException je) {
            LogUtils.logException(je);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        if (response == null) {
            return;
        }
        responseCode = response.optString("responseCode");
        responseMsg = response.optString("responseMsg");
        // The key is spelled "simplepwdReg" with a lowercase p; a key in any other case yields an
        // empty string.
        simplePwdReg = response.optString("simplepwdReg");
    }



}
