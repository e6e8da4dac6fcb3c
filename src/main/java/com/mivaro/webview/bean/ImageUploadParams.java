package com.mivaro.webview.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields map one to one onto the keys of the upload request object.
 */
public class ImageUploadParams {
    private String dataType;
    private String cbFunc;
    private String imageName;
    private String imageData;
    private String scene;
    private String module;

    public ImageUploadParams(JSONObject obj) {
        try {
            parse(obj);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    /**
     * optString turns missing keys into empty strings. Fields stay null only when obj itself is
     * null.
     */
    private void parse(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }
        dataType = obj.optString("dataType");
        imageName = obj.optString("imageName");
        imageData = obj.optString("imageData");
        scene = obj.optString("scene");
        module = obj.optString("module");
        cbFunc = obj.optString("cbFunc");

    }

    public String getDataType() {
        return dataType;

    }

    public String getImageData() {
        return imageData;
    }

    public String getImageName() {
        return imageName;
    }

    public String getModule() {
        return module;
    }

    public String getScene() {
        return scene;
    }

    public String getCbFunc() {
        return cbFunc;
    }
}
