package com.mivaro.mobile.epa.logon.net;

import org.json.JSONObject;

/**
 * bindFlag is null when the result is null, and "" when the key is missing.
 */
public class BindFlagBean extends LogonNetworkBean {
    private String bindFlag;
    public BindFlagBean(JSONObject jo) {
        super(jo);
        JSONObject mResult = this.result;
        if (mResult != null) {
            bindFlag = mResult.optString("bindFlag");
        }
    }

    public String getBindFlag() {
        return bindFlag;
    }
}
