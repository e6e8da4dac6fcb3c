package com.mivaro.webview.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class SceneTypeBean {

    private String scene;
    private String module;
    private String type;
    private String cbFunc;

    public String getCbFunc() {
        return cbFunc;
    }

    public String getModule() {
        return module;
    }

    public String getScene() {
        return scene;
    }

    public String getType() {
        return type;
    }

    /**
     * A null object leaves all fields null. Absent keys become "" through optString, so null and
     * "" mean different things.
     */
    public SceneTypeBean(JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            scene = object.optString("scene");
            module = object.optString("module");
            type = object.optString("type");
            cbFunc = object.optString("cbFunc");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
