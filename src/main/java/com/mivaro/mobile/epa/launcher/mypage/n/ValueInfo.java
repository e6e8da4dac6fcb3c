package com.mivaro.mobile.epa.launcher.mypage.n;

import org.json.JSONObject;

public class ValueInfo {

    private String value;

    public ValueInfo(JSONObject json) {
        // isNull is true for a missing key as well as a JSON null, so both give "".
        this.value = json.isNull("value") ? "" : json.optString("value");
        json.optString("url");
    }

    public String getValue() {
        return value;
    }
}
