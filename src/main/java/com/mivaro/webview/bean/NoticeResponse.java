package com.mivaro.webview.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeResponse extends BaseJsonBean implements Serializable {

    private String responseCode;
    private String responseMsg;

    private String noticeInfo;
    private String url;


    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public NoticeResponse(JSONObject obj) {
        super(obj);
    }

    /**
     * Leaves every field null so that callers can fill them through the setters.
     */
    public NoticeResponse() {

    }


    /**
     * Only keys that are present are copied, so an absent key leaves its field as it was.
     */
    @Override
    protected void parse(JSONObject jsonObj) throws JSONException {
        if (jsonObj.has("ResponseCode")) {
            responseCode = jsonObj.getString("ResponseCode");
        }
        if (jsonObj.has("ResponseMsg")) {
            responseMsg = jsonObj.getString("ResponseMsg");
        }
        // ResponseData arrives as text and is parsed again. An empty value skips that step, and
        // malformed text throws JSONException.
        if (jsonObj.has("ResponseData") && !TextUtils.isEmpty(jsonObj.getString("ResponseData"))) {
            JSONObject ResponseDataObj = new JSONObject(jsonObj.getString("ResponseData"));
            if (ResponseDataObj.has("noticeInfo")) {
                noticeInfo = ResponseDataObj.getString("noticeInfo");
            }
            if (ResponseDataObj.has("url")) {
                url = ResponseDataObj.getString("url");
            }
            if (ResponseDataObj.has("noticeTitle")) {
                ResponseDataObj.getString("noticeTitle");
            }

        }


    }

    public String getResponseMsg() {
        return responseMsg;
    }


    public String getNoticeInfo() {
        return noticeInfo;
    }

    public String getUrl() {
        return url;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
