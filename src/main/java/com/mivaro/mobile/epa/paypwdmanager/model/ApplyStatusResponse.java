package com.mivaro.mobile.epa.paypwdmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyStatusResponse {
    public String responseCode;
    public String responseMsg;
    public String status;
    public String existApply;

    /**
     * Never throws; a null response leaves all fields null, and parse errors are only logged.
     */
    public ApplyStatusResponse(JSONObject response) {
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
        status = response.optString("status");
        // A missing existApply yields an empty string.
        existApply = response.optString("existApply");
    }
}
