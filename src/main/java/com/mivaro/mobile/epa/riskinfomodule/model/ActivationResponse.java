package com.mivaro.mobile.epa.riskinfomodule.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class ActivationResponse {
    private String responseCode;
    private String serialNumber;
    /**
     * Default 120, kept when "activetime" is missing, not an integer, or not positive. For
     * example, "abc" or "0" gives 120, and "300" gives 300.
     */
    private int activeTime = 120;

    public int getActiveTime() {
        return activeTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public ActivationResponse(JSONObject object) {
        // With a null object the code and serial number stay null and activeTime stays 120.
        if (object == null) return;
        responseCode = GetJsonAttributeUtil.getString(object, "responseCode");
        GetJsonAttributeUtil.getString(object,"responseMsg");
        serialNumber = GetJsonAttributeUtil.getString(object, "serialNumber");
        String value = GetJsonAttributeUtil.getString(object, "activetime");
        if (!TextUtils.isEmpty(value)) {
            try {
                activeTime = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                LogUtils.logException(e);
            }
        }
        if(activeTime <= 0){
            activeTime = 120;
        }
    }
}
