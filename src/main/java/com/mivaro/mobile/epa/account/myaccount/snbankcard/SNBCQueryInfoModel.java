package com.mivaro.mobile.epa.account.myaccount.snbankcard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fields of the query response's "responseData" object. A key missing from the JSON
 * leaves its field unchanged, which is null or false on a new instance.
 */
public class SNBCQueryInfoModel {
    private String       mPhoneNumber;
    private String       mQueryUrl;
    private String       mAuthStatus;
    private String       mVerifyID;
    private boolean      isNeedVerifySMS;

    /**
     * A null object returns with nothing changed. The key "verifieId" is read exactly as spelled
     * here and is sent back under the same spelling in the SMS requests.
     */
    public void analyzeJson(JSONObject jsonObj) throws JSONException {
        if (jsonObj == null) {
            return;
        }
        if (jsonObj.has("isNeedCheckPhone")) {
            isNeedVerifySMS = jsonObj.optBoolean("isNeedCheckPhone");
        }
        if (jsonObj.has("hidePhone")) {
            mPhoneNumber = jsonObj.optString("hidePhone");
        }
        if (jsonObj.has("queryUrl")) {
            mQueryUrl = jsonObj.optString("queryUrl");
        }
        if (jsonObj.has("realAuthStatus")) {
            mAuthStatus = jsonObj.optString("realAuthStatus");
        }
        if (jsonObj.has("verifieId")) {
            mVerifyID = jsonObj.optString("verifieId");
        }
    }

    public String getAuthStatus() {
        return mAuthStatus;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getQueryUrl() {
        return mQueryUrl;
    }

    public String getVerifyID() {
        return mVerifyID;
    }

    public boolean isNeedVerifySMS() {
        return isNeedVerifySMS;
    }
}
