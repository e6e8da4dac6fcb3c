package com.mivaro.mobile.epa.mobilerecharge.response;

import org.json.JSONObject;

public class PlaceholderResponse extends BaseResponse2 {
    @Override
    public void parse(JSONObject jsonObject) {

    }
}
