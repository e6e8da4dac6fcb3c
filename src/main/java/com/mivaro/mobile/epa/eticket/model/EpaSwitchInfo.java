package com.mivaro.mobile.epa.eticket.model;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One module switch parsed from JSON. It accepts both the long field names and the short keys "k",
 * "d" and "s".
 */
public class EpaSwitchInfo implements IEpaSwitch {
    private String moduleStatus;
    private String moduleDesc;
    private String moduleURL;
    private String moduleData;
    private String moduleKey;

    /**
     * A JSONException stops parsing silently and keeps whatever fields were already set. A null
     * object leaves every field null.
     */
    public EpaSwitchInfo(JSONObject object) {
        try {
            setProperties(object);
        } catch (JSONException e) {
        }
    }

    private void setProperties(JSONObject data) throws JSONException {
        if (data == null) {
            return;
        }
        // optString returns "" for a missing field, so these four are not null once a non-null
        // object is parsed.
        this.moduleStatus = data.optString("moduleStatus");
        this.moduleDesc = data.optString("moduleDesc");
        this.moduleURL = data.optString("moduleUrl");
        this.moduleData = data.optString("moduleData");

        // Short keys are read after the long names and override them when present. moduleKey comes
        // only from "k", so it stays null without that key.
        if (data.has("k")) {
            this.moduleKey = data.getString("k");
        }
        if (data.has("d")) {
            this.moduleDesc = data.getString("d");
        }
        // "0" and "1" map to "close" and "open", the values EticketSwitchBean compares against.
        // Any other value is kept unchanged.
        if (data.has("s")) {
            String s = data.getString("s");
            if ("0".equals(s)) {
                this.moduleStatus = "close";
            } else if ("1".equals(s)) {
                this.moduleStatus = "open";
            } else {
                this.moduleStatus = s;
            }
        }
    }

    @Override
    public String getModuleStatus() {
        return moduleStatus;
    }

    @Override
    public String getModuleDesc() {
        return moduleDesc;
    }

    @Override
    public String getModuleURL() {
        return moduleURL;
    }

    @Override
    public String getModuleData() {
        return moduleData;
    }

    @Override
    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleStatus(String status) {
        this.moduleStatus = status;
    }

    public void setModuleDesc(String desc) {
        this.moduleDesc = desc;
    }

    public void setModuleURL(String url) {
        this.moduleURL = url;
    }

    public void setModuleData(String data) {
        this.moduleData = data;
    }

    public void setModuleKey(String key) {
        this.moduleKey = key;
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils2.newBuilderString("ModuleSwitchBean{moduleStatus='");
        CommonUtils2.appendStrCharStr(builder, this.moduleStatus, '\'', ", moduleDesc='");
        CommonUtils2.appendStrCharStr(builder, this.moduleDesc, '\'', ", moduleURL='");
        CommonUtils2.appendStrCharStr(builder, this.moduleURL, '\'', ", moduleData='");
        CommonUtils2.appendStrCharStr(builder, this.moduleData, '\'', ", moduleKey='");
        return CommonUtils2.appendStringTwoChars(builder, this.moduleKey, '\'', '}');
    }
}
