package com.mivaro.mobile.epa.paypwdmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileNoResponse {
    public String responseCode;
    public String responseMsg;
    public String mobileNo;

    /**
     * Never throws; a null response leaves all fields null, and parse errors are only logged.
     */
    public MobileNoResponse(JSONObject response) {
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
        // A missing mobileNo yields an empty string.
        mobileNo = response.optString("mobileNo");
    }
}
