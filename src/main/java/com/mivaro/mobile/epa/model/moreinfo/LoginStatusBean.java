package com.mivaro.mobile.epa.model.moreinfo;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login status response. All three fields are kept as strings, remainTimes included.
 */
public class LoginStatusBean extends BaseResponse2 {
    private String loginStat;
    private String userStat;
    private String remainTimes;

    public LoginStatusBean(JSONObject response) {
        super(response);
    }

    public String getLoginStat() {
        return loginStat;
    }

    public String getRemainTimes() {
        return remainTimes;
    }

    public String getUserStat() {
        return userStat;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        if (json.has("loginStat")) {
            this.loginStat = json.getString("loginStat");
        }
        if (json.has("remainTimes")) {
            this.remainTimes = json.getString("remainTimes");
        }
        if (json.has("userStat")) {
            this.userStat = json.getString("userStat");
        }
        if (json.has("message")) {
            json.getString("message");
        }
    }
}
