package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import org.json.JSONObject;

/**
 * telephone is null when the result is null, and "" when the key is missing.
 */
public class PhoneBean  extends NetworkBean{
    private String telephone;
    public PhoneBean(JSONObject jo) {
        super(jo);
        JSONObject mResult = this.result;
        if(mResult != null){
            telephone = mResult.optString("telephone");
        }
    }

    public String getTelephone() {
        return telephone;
    }
}
