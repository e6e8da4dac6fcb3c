package com.mivaro.mobile.epa.sncard.model;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用返回对象
 */
public class BaseResponse2 {

    /**
     * Subclass fields are assigned inside parse(), which runs during this class's constructor. A
     * subclass field with an initializer would be reset after parse() has set it, so the subclass
     * fields carry none.
     */
    protected String responseCode;
    protected String responseMsg;

    public BaseResponse2() {
    }

    protected void parse(JSONObject resultObj) throws JSONException {
        responseCode = CommonUtils2.getJsonString(resultObj, "responseCode");
        responseMsg = CommonUtils2.getJsonString(resultObj, "responseMsg");
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Only the exact code "0000" counts as success. A null or missing code gives false.
     */
    public boolean isSuccess() {
        return "0000".equals(responseCode);
    }

    /**
     * A JSONException is only logged. The object keeps whatever was set before the failure, and
     * isSuccess() stays false if no code was read.
     */
    public BaseResponse2(JSONObject resultObj) {
        try {
            parse(resultObj);
        } catch (JSONException e) {
            LogUtils.e(BaseResponse2.class, e);
        }
    }

    public String getResponseCode() {
        return responseCode;
    }
}
