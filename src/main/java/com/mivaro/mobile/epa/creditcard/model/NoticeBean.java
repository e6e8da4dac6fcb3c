package com.mivaro.mobile.epa.creditcard.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice reply. It is Serializable, so it can be passed whole.
 */
public class NoticeBean extends BasicModel implements Serializable{

    private String code;
    private String msg;
    private String noticeInfo;  //公告信息内容
    private String noticeTitle;             //公告标题
    private String url;                     //公告跳转到webview地址

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getNoticeInfo() {
        return this.noticeInfo;
    }

    public String getNoticeTitle() {
        return this.noticeTitle;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        // The keys are capitalized here ("ResponseCode", "ResponseMsg", "ResponseData"), and
        // super.setProperties is not called.
        if (jsonObject.has("ResponseCode")) {
            this.code = jsonObject.getString("ResponseCode");
        }
        if (jsonObject.has("ResponseMsg")) {
            this.msg = jsonObject.getString("ResponseMsg");
        }
        // "ResponseData" holds JSON text that is parsed a second time. An empty string is skipped.
        // Text that is not valid JSON throws JSONException.
        if (jsonObject.has("ResponseData") && !TextUtils.isEmpty(jsonObject.getString("ResponseData"))) {
            JSONObject responseData = new JSONObject(jsonObject.getString("ResponseData"));

            if (responseData.has("noticeInfo")) {
                this.noticeInfo = responseData.getString("noticeInfo");
            }

            if (responseData.has("url")){
                this.url = responseData.getString("url");
            }

            if (responseData.has("noticeTitle")){
                this.noticeTitle = responseData.getString("noticeTitle");
            }

        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public NoticeBean(JSONObject jsonObject) {
        super(jsonObject);
    }

    public NoticeBean() {
    }
}
