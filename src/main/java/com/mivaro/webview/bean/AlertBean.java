package com.mivaro.webview.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertBean {

    private String scene;
    private String module;
    private String cbFunc;
    private boolean showSceneCheckBox = false;
    private boolean showSettingCheckBox = false;
    private boolean showAlert = false;
    /**
     * There is no initializer here, so a null JSON object leaves this false even though the parsed
     * default is true.
     */
    private boolean showCustomAlert;

    public String getModule() {
        return module;
    }

    public String getScene() {
        return scene;
    }

    public boolean isShowAlert() {
        return showAlert;
    }

    public boolean isShowCustomAlert() {
        return showCustomAlert;
    }

    public boolean isShowSceneCheckBox() {
        return showSceneCheckBox;
    }

    public boolean isShowSettingCheckBox() {
        return showSettingCheckBox;
    }

    public String getCbFunc() {
        return cbFunc;
    }

    public AlertBean(JSONObject object) {
        try {
            parse(object);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    private void parse(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        this.scene = object.optString("scene");
        this.module = object.optString("module");
        // The keys for the two show flags carry an "is" prefix, while the checkbox keys do not.
        this.showAlert = object.optBoolean("isShowAlert", false);// 是否展示功能说明，默认false
        this.showSceneCheckBox = object.optBoolean("showSceneCheckBox", false); // 是否展示不再展示功能介绍，默认false
        // Unlike the other flags, this one defaults to true when the key is absent.
        this.showCustomAlert = object.optBoolean("isShowCustomAlert", true);// 是否展示定制化条款，默认true
        this.cbFunc = object.optString("cbFunc");
        this.showSettingCheckBox = object.optBoolean("showSettingCheckBox", false); //是否展示业务设置开关和文案，默认false
    }
}
