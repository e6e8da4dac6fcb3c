package com.mivaro.mobile.epa.model.sdmbean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.response.BaseResponse2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice lookup response. Top-level keys are capitalised (ResponseCode, ResponseMsg,
 * ResponseData), while the notice keys inside ResponseData are lower camel case.
 */
public class NoticeResponse extends BaseResponse2 implements Serializable {
    private String responseCode;
    private String responseMsg;
    private String noticeInfo;
    private String url;
    private String noticeTitle;

    public NoticeResponse(JSONObject json) {
        super(json);
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Any absent key leaves its field unchanged.
     */
    @Override
    protected void setProperties(JSONObject o) throws JSONException {
        if (o.has("ResponseCode")) {
            responseCode = o.getString("ResponseCode");
        }
        if (o.has("ResponseMsg")) {
            responseMsg = o.getString("ResponseMsg");
        }
        // ResponseData is read as a string and parsed again, so it may arrive as a JSON object or
        // as a string holding one. An empty string skips the notice fields, and text that is not a
        // JSON object throws JSONException.
        if (o.has("ResponseData") && !TextUtils.isEmpty(o.getString("ResponseData"))) {
            JSONObject responseData = new JSONObject(o.getString("ResponseData"));
            if (responseData.has("noticeInfo")) {
                noticeInfo = responseData.getString("noticeInfo");
            }
            if (responseData.has("url")) {
                url = responseData.getString("url");
            }
            if (responseData.has("noticeTitle")) {
                noticeTitle = responseData.getString("noticeTitle");
            }
        }
    }

    public NoticeResponse() {
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getNoticeInfo() {
        return noticeInfo;
    }


    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getUrl() {
        return url;
    }
}
