package com.mivaro.mobile.epa.riskinfomodule.model;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONObject;

public class BaseResponse2 {
    protected String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * A null object leaves responseCode null. responseMsg is read but not kept.
     */
    public BaseResponse2(JSONObject object) {
        if (object != null) {
            responseCode = GetJsonAttributeUtil.getString(object, "responseCode");
            GetJsonAttributeUtil.getString(object,"responseMsg");
        }
    }


}
