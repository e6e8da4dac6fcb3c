package com.mivaro.mobile.epa.launcher.mypage.n;

import org.json.JSONObject;

public class AppFunction {

    private String picUrl;
    private String signUrl;
    private String functionName;
    private String url;
    private String imgWord;
    private int position;

    /**
     * tmp must not be null. Missing keys read as "", and position stays 0 until setPosition is
     * called.
     */
    public AppFunction(JSONObject tmp) {
        picUrl = tmp.optString("appPicUrl");
        signUrl = tmp.optString("signUrl");
        functionName = tmp.optString("appFunctionName");
        tmp.optString("joinType");
        url = tmp.optString("url");
        imgWord = tmp.optString("imgWord");
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getImgWord() {
        return imgWord;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
