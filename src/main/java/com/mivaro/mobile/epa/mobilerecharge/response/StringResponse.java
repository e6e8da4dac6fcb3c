package com.mivaro.mobile.epa.mobilerecharge.response;

import org.json.JSONObject;

/**
 * String响应
 */

public class StringResponse extends BaseResponse2 {
    public String data;

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            data = jsonObject.optString("responseData");
        }
    }
}
