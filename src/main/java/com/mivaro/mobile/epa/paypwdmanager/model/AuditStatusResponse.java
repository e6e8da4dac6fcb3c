package com.mivaro.mobile.epa.paypwdmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码人工审核状态
 *
 */
public class AuditStatusResponse {
    public String responseCode;
    public String responseMsg;
    public String auditType;
    public String status;
    public String idCardNo;
    public String userName;

    /**
     * Parse failures are logged, not thrown, so a caller always gets an object back; a null
     * response leaves every field null.
     */
    public AuditStatusResponse(JSONObject response) {
        try {
            parseResponse(response);
        } catch (JSONException je) {
            LogUtils.logException(je);
        }
    }

    /**
     * optString turns a missing key into an empty string, so absent fields read as "" rather than
     * null.
     */
    private void parseResponse(JSONObject response) throws JSONException {
        if (response == null) {
            return;
        }
        responseCode = response.optString("responseCode");
        responseMsg = response.optString("responseMsg");
        auditType = response.optString("auditType");
        status = response.optString("status");
        idCardNo = response.optString("idCardNo");
        userName = response.optString("userName");
    }
}
