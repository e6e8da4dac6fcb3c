/*
 * Holds the fields of a hot patch query reply, copied out of a JSON object at construction. Each
 * field is read only when its key is present, so an absent key makes its getter return null. A
 * null object leaves every field null. A JSONException is logged rather than rethrown, and any
 * fields after the failing key stay unset.
 */
package com.mivaro.mobile.epa.utils.HotPatch;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热补丁接口返回值model
 */

public class HotPatchResponse {

    private String responseCode;
    private String responseMsg;
    private String url;
    private String status;
    private String version;
    private String md5;
    private String signature;
    private JSONObject json;



    public HotPatchResponse(JSONObject jsonResult) {
        try {
            // Assigned before parseJson runs because parseJson reads this field rather than its
            // argument.
            this.json = jsonResult;
            this.parseJson(json);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    protected void parseJson(JSONObject json) throws JSONException {
        // A null argument also means a null field, since the constructor passes the same object it
        // just stored.
        if (json == null) {
            return;
        }

        if (this.json.has("responseCode")) {
            responseCode = this.json.getString("responseCode");
        }

        if (this.json.has("responseMsg")) {
            responseMsg = this.json.getString("responseMsg");
        }

        if (this.json.has("url")) {
            url = this.json.getString("url");
        }

        if (this.json.has("status")) {
            status = this.json.getString("status");
        }

        if (this.json.has("version")) {
            version = this.json.getString("version");
        }

        // The signature arrives under the key "singe"; HotPatchService verifies it against the
        // other reply fields.
        if (this.json.has("singe")) {
            signature = this.json.getString("singe");
        }

        if (this.json.has("md5")) {
            md5 = this.json.getString("md5");
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getMd5() {
        return md5;
    }
}
