package com.mivaro.mobile.epa.mobilerecharge.response;

import org.json.JSONObject;

public class VoidResponse extends BaseResponse2 {
    @Override
    public void parse(JSONObject jsonObject) {

    }
}
