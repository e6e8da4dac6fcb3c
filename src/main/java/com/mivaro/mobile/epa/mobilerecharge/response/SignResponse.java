package com.mivaro.mobile.epa.mobilerecharge.response;

import org.json.JSONObject;

public class SignResponse extends BaseResponse2 {
    public String signData;

    @Override
    public void parse(JSONObject jsonObject) {
        JSONObject responData = jsonObject.optJSONObject("responseData");

        if (responData != null) {
            signData = responData.optString("signData");
        }
    }
}
