package com.mivaro.mobile.epa.launcher.mypage.n;

import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

public class AdInfo {

    private String adesc;
    private String bimage;

    public AdInfo(JSONObject jsonObject) {
        adesc = CommonUtils2.getJsonStringQuietly(jsonObject, "adesc");
        bimage = CommonUtils2.getJsonStringQuietly(jsonObject, "bimage");
    }

    public String getAdesc() {
        return adesc;
    }

    public String getBimage() {
        return bimage;
    }

}
