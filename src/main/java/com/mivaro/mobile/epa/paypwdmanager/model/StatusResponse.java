package com.mivaro.mobile.epa.paypwdmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class StatusResponse {

    /**
     * Catches Exception because parseResponse declares no checked exception; a null response
     * leaves all fields null.
     */
    public StatusResponse(JSONObject response) {
        try {
            parseResponse(response);
        } catch (Exception je) {
            LogUtils.logException(je);
        }
    }

    public String responseCode;
    public String responseMsg;
    public String status;


    private void parseResponse(JSONObject response) {
        if (response == null) {
            return;
        }
        responseCode = response.optString("responseCode");
        responseMsg = response.optString("responseMsg");
        // Missing keys become empty strings.
        status = response.optString("status");

    }
}
