package com.mivaro.mobile.epa.lifepaycost.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description  签署协议对应接口返回的 单个实体对象
 */
public class ProtocolModel extends BasicModel {
    public String protocolUrl; // 协议请求地址
    public String protocolVersion; // 协议后缀接口版本
    public String protocolName; // 协议名称

    /**
     * Field values come from setProperties below.
     */
    public ProtocolModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * 解析JsonObject中的字段
     *
     * @param jsObj          解析Json对象
     * @param paramsListener 取值key
     * @return 返回对应字段的值, 不存在的键对应的值为"", 非字符串类型也会转换为字符串
     */
    public String optString(JSONObject jsObj, String paramsListener) {
        // Missing, JSON-null or unreadable keys return "", so the fields are never null after
        // parsing.
        String value = "";
        // A null object or empty key returns "" without touching the JSON.
        if (jsObj == null || TextUtils.isEmpty(paramsListener)) {
            return "";
        }
        try {
            if (!jsObj.isNull(paramsListener)) {
                value = jsObj.getString(paramsListener);
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
        return value;
    }


    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        this.protocolUrl = optString(jsonObject, "protocolUrl");
        this.protocolVersion = optString(jsonObject, "protocolVersion");
        this.protocolName = optString(jsonObject, "protocolName");

        optString(jsonObject, "protocolType");
        optString(jsonObject, "protocolTitle");
    }
}
