package com.mivaro.mobile.epa.paypwdmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardCheckResponse {

    public String responseCode;
    public String responseMsg;
    public String certValidityStart;
    public String certValidityEnd;
    public String idCardResult;
    public String idCardDateValid;
    public String validateId;

    /**
     * Never throws; a null response leaves every field null, and parse errors are only logged.
     */
    public IdCardCheckResponse(JSONObject response) {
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
        certValidityStart = response.optString("certValidityStart");
        certValidityEnd = response.optString("certValidityEnd");
        // These two keys start with a capital letter unlike the fields; JSON keys are
        // case-sensitive, so "idCardResult" would not match.
        idCardResult = response.optString("IdCardResult");
        idCardDateValid = response.optString("IdCardDateValid");
        validateId = response.optString("validateId");
    }
}
