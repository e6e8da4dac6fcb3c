package com.mivaro.webview.bean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareParams implements Serializable {
    private String title;
    private String callBack;
    private String params;
    private String imageUrl;

    /**
     * A failing key is logged, not thrown. Fields read before it keep their values and the rest
     * stay null.
     */
    public ShareParams(JSONObject obj) {
        try {
            parse(obj);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    public String getCallBack() {
        return callBack;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    private void parse(JSONObject obj) throws JSONException {
        if (obj == null) {
            return;
        }
        if (obj.has("title")) {
            title = obj.getString("title");
        }
        if (obj.has("callBack")) {
            callBack = obj.getString("callBack");
        }
        if (obj.has("params")) {
            params = obj.getString("params");
        }

        // An empty imageUrl counts as absent, so getImageUrl returns null rather than an empty
        // string.
        if (obj.has("imageUrl") && !TextUtils.isEmpty(obj.getString("imageUrl"))) {
            imageUrl = obj.getString("imageUrl");
        }


    }
}
