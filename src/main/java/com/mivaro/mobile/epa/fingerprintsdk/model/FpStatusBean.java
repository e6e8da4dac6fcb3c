package com.mivaro.mobile.epa.fingerprintsdk.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONObject;

public class FpStatusBean extends SingleDecryptNetworkBean implements IFpStatusBean {

    private String ftrSwitchStatus;
    private String isOpen;
    private String token;
    private String lastUpdateTime;

    /**
     * Leaves every field and the response code unset, for callers that fill it via
     * setResponseCode.
     */
    public FpStatusBean() {
    }

    /**
     * All four fields are read as strings; their meaning is left to the caller.
     */
    private void parseStatus(JSONObject data){
        ftrSwitchStatus = GetJsonAttributeUtil.getString(data, "ftrSwitchStatus");
        isOpen = GetJsonAttributeUtil.getString(data, "isOpen");
        token = GetJsonAttributeUtil.getString(data, "token");
        lastUpdateTime = GetJsonAttributeUtil.getString(data, "lastUpdateTime");
    }

    @Override
    public String getFtrSwitchStatus() {
        return ftrSwitchStatus;
    }

    @Override
    public String getIsOpen() {
        return isOpen;
    }

    @Override
    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Delegates to the parent so the parsed response code satisfies IFpStatusBean.
     */
    @Override
    public String getResponseCode() {
        return super.getResponseCode();
    }

    /**
     * Writes the parent's response code field, which getResponseCode returns.
     */
    public void setResponseCode(String mResponseCode) {
        this.mResponseCode = mResponseCode;
    }

    @Override
    public String getToken() {
        return token;
    }

    public FpStatusBean(JSONObject jsonObject, String str) {
        super(jsonObject, str);
        // The result object is passed on even if absent.
        JSONObject result = getResult();
        parseStatus(result);
    }
}
