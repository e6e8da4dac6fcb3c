package com.mivaro.mobile.epa.transfermanager.ui.toEfb.bean;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each field stays null when the response lacks its key, so callers must check before use.
 */
public class FeeTipBean extends BasicModel {
    public String feePrompting;
    public String iconUrl;
    public String jumpLink;

    public FeeTipBean(JSONObject object) {
        super(object);
    }

    @Override
    protected void setProperties(JSONObject object) throws JSONException {
        if(object.has("feePrompting")){
            feePrompting = object.getString("feePrompting");
        }
        if(object.has("iconUrl")){
            iconUrl = object.getString("iconUrl");
        }
        if(object.has("jumpLink")){
            jumpLink = object.getString("jumpLink");
        }
    }
}
