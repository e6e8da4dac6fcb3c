package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * result defaults to 1 for a null response or a missing key. The getters return "" instead of
 * null.
 */
public class PhoneAuthBean {
    private int result = 1;
    private String message;
    private String accessCode;
    private String data;
    private String authCode;

    public PhoneAuthBean(JSONObject result) {
        if (result != null) {
            this.result = result.optInt("result", 1);
            message = result.optString("msg", "");
            data = result.optString("data", "");
            result.optString("reqId", "");
            // data holds a nested JSON string. It is parsed only when result is 0 and data is
            // non-empty. Malformed data is logged, and accessCode and authCode then read as "".
            if (0 == this.result) {
                if (!StringUtil.isEmptyOrNull(data)) {
                    try {
                        JSONObject mJsonObject = new JSONObject(data);
                        accessCode = mJsonObject.optString("accessCode", "");
                        mJsonObject.optString("operatorType");
                        mJsonObject.optInt("expiredTime", 0);
                        authCode = mJsonObject.optString("authCode", "");
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                }

            }
        }
    }

    public String getAccessCode() {
        if (StringUtil.isEmptyOrNull(accessCode)) return "";
        return accessCode;
    }

    public String getAuthCode() {
        if (StringUtil.isEmptyOrNull(authCode)) return "";
        return authCode;
    }

    public String getMessage() {
        if (StringUtil.isEmptyOrNull(message)) return "";
        return message;
    }

    public int getResult() {
        return result;
    }
}
