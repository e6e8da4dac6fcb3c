package com.mivaro.mobile.epa.transfermanager.model.notice;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeResponse extends BasicModel implements Serializable {

    private String code;
    private String msg;
    private String noticeInfo;
    private String url;
    private String noticeTitle;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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

    public NoticeResponse() {
    }

    public NoticeResponse(JSONObject reponse) {
        super(reponse);
    }

    /**
     * Each field stays null when its key is absent, so every getter can return null.
     */
    @Override
    protected void setProperties(JSONObject response) throws JSONException {
        if (response.has("ResponseCode")) {
            code = response.getString("ResponseCode");
        }
        if (response.has("ResponseMsg")) {
            msg = response.getString("ResponseMsg");
        }
        // ResponseData is read as text and parsed a second time. An empty value skips the notice
        // fields; malformed text throws JSONException.
        if (response.has("ResponseData") && !TextUtils.isEmpty(response.getString("ResponseData"))) {
            JSONObject reponseData = new JSONObject(response.getString("ResponseData"));
            if (reponseData.has("noticeInfo")) {
                noticeInfo = reponseData.getString("noticeInfo");
            }
            if (reponseData.has("url")) {
                url = reponseData.getString("url");
            }
            if (reponseData.has("noticeTitle")) {
                noticeTitle = reponseData.getString("noticeTitle");
            }
        }
    }
}
