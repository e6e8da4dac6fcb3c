package com.mivaro.webview.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class SceneIdBean {

    private String scene;
    private String module;
    private String idType;
    private String cbFunc;

    public String getCbFunc() {
        return cbFunc;
    }

    public String getIdType() {
        return idType;
    }

    public String getModule() {
        return module;
    }

    public String getScene() {
        return scene;
    }

    /**
     * A null object leaves all fields null. Absent keys become "" through optString, so callers
     * see null and "" for different cases.
     */
    public SceneIdBean(JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            scene = object.optString("scene");
            module = object.optString("module");
            idType = object.optString("idType");
            cbFunc = object.optString("cbFunc");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
