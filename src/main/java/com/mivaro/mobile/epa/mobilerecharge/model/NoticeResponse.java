/*
 * Notice model whose parseJson reads ResponseCode and ResponseMsg at the top level, then parses
 * ResponseData, a JSON text held as a string, for the notice body, title and URL. Each field is
 * set only when its key is present, so absent keys leave earlier values in place, including any
 * set through the setters.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告信息
 */
public class NoticeResponse extends JsonBean implements Serializable {

    private String responseCode;
    private String responseMsg;

    private String noticeInfo;
    private String url;
    private String noticeTitle;

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void parseJson(JSONObject jsonObj) throws JSONException {
        if (jsonObj.has("ResponseCode")) {
            responseCode = jsonObj.getString("ResponseCode");
        }

        if (jsonObj.has("ResponseMsg")) {
            responseMsg = jsonObj.getString("ResponseMsg");
        }

        // An empty ResponseData string skips the inner parse. Non-empty text that is not valid
        // JSON makes the JSONObject constructor throw JSONException after the top-level code and
        // message are already set.
        if (jsonObj.has("ResponseData")) {
            if (!TextUtils.isEmpty(jsonObj.getString("ResponseData"))) {
                JSONObject response = new JSONObject(
                        jsonObj.getString("ResponseData"));
                if (response.has("noticeInfo")) {
                    noticeInfo = response.getString("noticeInfo");
                }
                if (response.has("url")) {
                    url = response.getString("url");
                }
                if (response.has("noticeTitle")) {
                    noticeTitle = response.getString("noticeTitle");
                }
            }
        }
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
