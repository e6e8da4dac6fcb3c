/*
 * Parses one switch item exactly as ModuleSwitchBean does, but implements ISwitch, which declares
 * no methods, and adds setKey so the key can change after parsing. The long names such as
 * "moduleStatus" are read first, and the short names "k", "d" and "s" override them where present.
 */
package com.mivaro.mobile.epa.switchmodule.bean;

import com.mivaro.mobile.epa.switchmodule.api.ISwitch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 所有开关的bean类
 */
public class SwitchBean implements ISwitch {

    //开关描述
    private String desc;
    //status表示响应开关 open or close
    private String status;
    //开关对应的url
    private String url;
    //传递的data值
    private String data;
    //开关key
    private String key;

    public SwitchBean(JSONObject switchData) {
        try {
            // A getString failure is ignored, so fields assigned before it keep their values.
            parse(switchData);
        } catch (JSONException ignore) {

        }
    }

    private void parse(JSONObject switchData) throws JSONException {

        if (switchData == null) {
            return;
        }
        status = switchData.optString("moduleStatus");
        desc = switchData.optString("moduleDesc");
        url = switchData.optString("moduleUrl");
        data = switchData.optString("moduleData");
        if (switchData.has("k")) {
            key = switchData.getString("k");
        }
        if (switchData.has("d")) {
            desc = switchData.getString("d");
        }
        // "s" overrides moduleStatus: "0" becomes "close" and "1" becomes "open", so "s":"0"
        // stores "close", while other values are kept as given.
        if (switchData.has("s")) {
            String switchStatus = switchData.getString("s");
            if ("0".equals(switchStatus)) {
                switchStatus = "close";
            } else if ("1".equals(switchStatus)) {
                switchStatus = "open";
            }
            status = switchStatus;
        }
    }

    public String getData() {
        return data;
    }

    /**
     * This is the only mutator. SwitchResponse reads the key once when it stores the bean, so a
     * later setKey leaves that map's key unchanged.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "SwitchBean{" +
                "moduleStatus='" + status + '\'' +
                ", moduleDesc='" + desc + '\'' +
                ", moduleURL='" + url + '\'' +
                ", moduleData='" + data + '\'' +
                ", moduleKey='" + key + '\'' +
                '}';
    }
}
