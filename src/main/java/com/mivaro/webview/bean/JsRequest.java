package com.mivaro.webview.bean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class JsRequest {
   private String dataType;
   private String cbFunc;

    /**
     * A null object leaves both fields null. Keys that are missing become empty strings through
     * optString.
     */
    public JsRequest(JSONObject obj) {
        if (obj != null){
            try {
                obj.optString("channel");
                dataType = obj.optString("dataType");
                cbFunc = obj.optString("cbFunc");
            }
            catch (Exception e){
                LogUtils.e(e);
            }
        }
    }

    public String getCbFunc() {
        return cbFunc;
    }
    /**
     * Falls back to "0" when dataType is null or empty.
     */
    public String getDataType() {
        return TextUtils.isEmpty(dataType)? "0" :dataType;
    }




}
