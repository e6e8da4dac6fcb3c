package com.mivaro.mobile.epa.logon.net;

import org.json.JSONObject;

/**
 * The unionId and openId fields are null when the result is null, and "" when only the key is
 * missing.
 */
public class UnionIdBean extends LogonNetworkBean {
    private String unionId;
    private String openId;

    public UnionIdBean(JSONObject jo) {
        super(jo);
        JSONObject mResult = this.result;
        if(mResult != null){
            unionId = mResult.optString("unionId");
            openId = mResult.optString("openId");
        }

    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
