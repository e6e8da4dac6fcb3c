package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购相关协议的封装类（《拼团合作服务协议》、《充值合作服务协议》）
 */
public class ProtocolInfo extends JsonBean {

    /**
     * These fields have no initializers because parseJson fills them from the JsonBean
     * constructor.
     */
    public String protocolUrl;
    public String protocolVersion;
    public String protocolName;
    public String protocolTitle;

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        protocolUrl = EpaCommonUtils.getJsonString( json, "protocolUrl");
        protocolVersion = EpaCommonUtils.getJsonString( json, "protocolVersion");
        protocolName = EpaCommonUtils.getJsonString( json, "protocolName");
        String protocolType = EpaCommonUtils.getJsonString( json, "protocolType");//0:拼团 1:充值
        protocolTitle = EpaCommonUtils.getJsonString( json, "protocolTitle");
    }

    /**
     * This is the only constructor, so every instance is built from JSON.
     */
    public ProtocolInfo(JSONObject json) {
        super(json);
    }

}
