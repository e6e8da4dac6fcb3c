package com.mivaro.mobile.epa.primaryrealname.g;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Status values default to empty strings when their keys are absent; a null object or a failure
 * leaves them null.
 */
public class SnBankStatus implements Serializable{

    public String snBankShowStatus;

    public String snBankProtocolStatus;


    public SnBankStatus(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                jsonObject.optString("responseCode");
                jsonObject.optString("responseMsg");
                snBankShowStatus = jsonObject.optString("snBankShowStatus");
                snBankProtocolStatus = jsonObject.optString("snBankProtocolStatus");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
