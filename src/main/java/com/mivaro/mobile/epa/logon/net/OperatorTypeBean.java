package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.json.JSONObject;

/**
 * Reads as "0" when the result is null, the key is missing, or the value is empty.
 */
public class OperatorTypeBean {
    private String operatorType = "0";

    public OperatorTypeBean(JSONObject result) {
        if (result != null) {
            operatorType = result.optString("operatorType", "0");
            result.optString("networktype", "0");
        }

    }

    public String getOperatorType() {
        if (StringUtil.isEmptyOrNull(operatorType)) return "0";
        return operatorType;
    }
}
