package com.mivaro.webview.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniProgramParams {
    private String userName;
    private String path;
    private int miniprogramType;
    private String extData;

    /**
     * These getters turn null into an empty string. That happens when the constructor received a
     * null object.
     */
    public String getCbFunc() {
        return StringUtil.isEmptyOrNull(cbFunc) ?  "" : cbFunc;
    }

    private String cbFunc;

    public MiniProgramParams(JSONObject obj) {
        try {
            parse(obj);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    /**
     * A null obj returns early, leaving the strings null and miniprogramType at 0.
     */
    private void parse(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }
        userName = obj.optString("userName");
        path = obj.optString("path","");
        // A missing or non-numeric miniprogramType becomes 0.
        miniprogramType = obj.optInt("miniprogramType", 0);
        extData = obj.optString("extData","");
        cbFunc = obj.optString("cbFunc");

    }

    public String getExtData() {
        if (StringUtil.isEmptyOrNull(extData)) {
            return "";
        }
        return extData;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getPath() {
        if (StringUtil.isEmptyOrNull(path)) {
            return "";
        }
        return path;
    }

    public String getUserName() {
        if (StringUtil.isEmptyOrNull(userName)) {
            return "";
        }
        return userName;
    }


}
