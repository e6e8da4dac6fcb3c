package com.mivaro.mobile.epa.account.authorized.ebuy;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResponse {

    private String code;
    private String payMa;
    private String resCode;
    private String resMessage;


    public AuthResponse(JSONObject result) {
        try {
            parse(result);
        } catch (JSONException e) {
        }
    }

    private void parse(JSONObject result) throws JSONException {
        if (result == null) return;

        if (result.has("code")) {
            code = result.getString("code");
        }
        if (result.has("res_code")) {
            resCode = result.getString("res_code");
        }
        if (result.has("res_message")) {
            resMessage = result.getString("res_message");
        }
        if (result.has("state")) {
            result.getString("state");
        }
        if (result.has("payMA")) {
            payMa = result.getString("payMA");
        }

    }

    public String getPayMa() {
        return payMa;
    }

    public String getResMessage() {
        return resMessage;
    }

    public boolean isSuccess() {
        return "0".equals(resCode);
    }

    public String getCode() {
        return code;
    }
}
