package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取账户协议
 */
public class UserProtocolModel extends BaseModel {
    private String protocolName;
    private String protocolTitle;
    private String protocolType;
    private String protocolUrl;
    private String protocolVersion;

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public UserProtocolModel() {
    }

    public UserProtocolModel(JSONObject jo) {
        super(jo);
    }

    @Override
    protected void setProperties(JSONObject jo) throws JSONException {
        super.setProperties(jo);

        // Values come from the nested "responseData" object, not the top level. When it is absent,
        // all five fields keep whatever they held before, for example values given through the
        // setters.
        JSONObject responseData = EpaCommonUtils.getJsonObject(jo, "responseData");
        if (responseData != null) {

            // Each field is read independently from responseData, so a partial object fills only
            // the keys it has.
            protocolUrl = EpaCommonUtils.getJsonString(responseData, "protocolUrl");
            protocolVersion = EpaCommonUtils.getJsonString(responseData, "protocolVersion");
            protocolType = EpaCommonUtils.getJsonString(responseData, "protocolType");
            protocolTitle = EpaCommonUtils.getJsonString(responseData, "protocolTitle");
            protocolName = EpaCommonUtils.getJsonString(responseData, "protocolName");
        }
    }
}
