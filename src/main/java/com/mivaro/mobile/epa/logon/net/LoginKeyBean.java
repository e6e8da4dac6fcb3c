package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.json.JSONObject;

/**
 * The getters never return null: a missing, null or empty loginKey or loginSource reads as "".
 */
public class LoginKeyBean extends NetworkBean {

    private String loginKey;
    private String loginSource;

    public LoginKeyBean(JSONObject result) {
        super(result);
        JSONObject json = getResult();
        if (json != null) {
            loginKey = json.optString("loginKey", "");
            loginSource = json.optString("loginSource", "");
        }
    }

    public String getLoginKey() {
        if (StringUtil.isEmptyOrNull(loginKey)) return "";
        return loginKey;
    }

    public String getLoginSource() {
        if (StringUtil.isEmptyOrNull(loginSource)) return "";
        return loginSource;
    }
}
