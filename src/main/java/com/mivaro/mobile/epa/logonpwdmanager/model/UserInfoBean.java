package com.mivaro.mobile.epa.logonpwdmanager.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBean {
    private String userNo;
    private String responseCode;
    private String responseMsg;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getUserNo() {
        return userNo;
    }

    /**
     * Each field stays null when its key is absent. A JSONException stops parsing and leaves the
     * later fields null; a null json throws.
     */
    public UserInfoBean(JSONObject json) {
        try {
            if (json.has("userNo")) {
                userNo = json.getString("userNo");
            }
            if (json.has("responseCode")) {
                responseCode = json.getString("responseCode");
            }
            if (json.has("responseMsg")){
                responseMsg = json.getString("responseMsg");
            }
        } catch (JSONException e) {
        }

    }

}
