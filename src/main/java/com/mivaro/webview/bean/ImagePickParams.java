package com.mivaro.webview.bean;

import org.json.JSONObject;

/**
 * Parameters of the chooseImage JS call. pickType "0" takes a photo, "1" picks from the gallery and
 * "2" lets the user choose between the two. A null object leaves all fields null; absent keys
 * become "".
 */
public class ImagePickParams {
    private String cbFunc;
    private String pickType;
    private String module;
    private String scene;

    public ImagePickParams(JSONObject obj) {
        if (obj == null) {
            return;
        }
        cbFunc = obj.optString("cbFunc");
        pickType = obj.optString("pickType");
        module = obj.optString("module");
        scene = obj.optString("scene");
    }

    public String getCbFunc() {
        return cbFunc;
    }

    public String getPickType() {
        return pickType;
    }

    public String getModule() {
        return module;
    }

    public String getScene() {
        return scene;
    }
}
