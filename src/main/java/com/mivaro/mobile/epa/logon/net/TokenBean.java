package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenBean {
    private String resultCode;
    private String resultMsg;
    private String resultData;
    private String accessToken;

    /**
     * resultCode defaults to "1". Only "0" triggers parsing resultData, a nested JSON string whose
     * access_token becomes accessToken.
     */
    public TokenBean(JSONObject result) {
        if (result != null) {
            resultCode = result.optString("resultCode", "1");
            resultMsg = result.optString("resultMsg", "");
            resultData = result.optString("resultData", "");
            result.optString("operatorType");
            if ("0".equals(resultCode)) {
                if (!StringUtil.isEmptyOrNull(resultData)) {
                    try {
                        JSONObject mJsonObject = new JSONObject(resultData);
                        accessToken = mJsonObject.optString("access_token", "");
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                }

            }
        }
    }

    public String getAccessToken() {
        if (StringUtil.isEmptyOrNull(accessToken)) return "";
        return accessToken;
    }

    /**
     * A null or empty code reads as "1", matching the constructor default.
     */
    public String getResultCodeValue() {
        if (StringUtil.isEmptyOrNull(resultCode)) return "1";
        return resultCode;
    }

    public String getResultMsg() {
        if (StringUtil.isEmptyOrNull(resultMsg)) return "";
        return resultMsg;
    }
}
