package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【右上角Button】
 */
public class RightButtonBean implements Serializable {
    private String title;
    private String callBack;
    private String params;

    /**
     * A JSONException is only logged. Fields read before the failing key keep their values and
     * later ones stay null.
     */
    public RightButtonBean(JSONObject jsonObject) {
        try {
            parseJson(jsonObject);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    private void parseJson(JSONObject jsonObject) throws JSONException {
        // Null input leaves title, callBack and params all null.
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.has("title")) {
            title = jsonObject.getString("title");
        }
        if (jsonObject.has("callBack")) {
            callBack = jsonObject.getString("callBack");
        }
        if (jsonObject.has("params")) {
            params = jsonObject.getString("params");
        }
    }

    public String getCallBack() {
        return callBack;
    }

    public String getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }
}
