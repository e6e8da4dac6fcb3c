package com.mivaro.mobile.epa.primaryrealname.g;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * parse runs from this constructor, before any subclass field initializers; subclass fields set in
 * parse must not have initializers or they would be overwritten.
 */
public class BaseResponse2 {

    public String responseCode;
    public String responseMsg;

    public BaseResponse2(JSONObject jsonObject) {
        try {
            parse(jsonObject);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    protected void parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // optString gives an empty string for absent keys, so these are null only when the object
        // is null.
        responseCode=jsonObject.optString("responseCode");
        responseMsg=jsonObject.optString("responseMsg");
    }
}
