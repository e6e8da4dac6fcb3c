package com.mivaro.mobile.epa.launcher.mypage.n;

import org.json.JSONObject;

public class EcologicalInfo {
    private String code;
    private String ecologicalValue;
    private String redirectUrl;
    private String imageUrl;

    public EcologicalInfo(JSONObject response) {
        // A null response leaves every field null, so isSuccess returns false.
        if (response != null) {
            try {
                code = response.optString("code");// 1：成功； 0: 失败
                ecologicalValue = response.optString("ecologicalValue");
                redirectUrl = response.optString("redirectUrl");
                imageUrl = response.optString("imageUrl");
            }catch (Exception e){
            }
        }
    }

    public String getEcologicalValue(){
        return ecologicalValue;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public String getRedirectUrl(){
        return redirectUrl;
    }

    /**
     * Only the string "1" counts as success. A missing code reads as "" and fails.
     */
    public boolean isSuccess() {
        return "1".equals(code);
    }
}
