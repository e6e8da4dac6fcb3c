package com.mivaro.mobile.epa.account.myaccount.model;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	 身份信息
 */
public class IdentityModel extends BaseResponse2 {

    public String idValidDateBegin;
    public String idValidDateEnd;
    public String idLongTerm;
    public String userNo;
    public String appSerialNo;
    public String auditType;
    public String status;
    public String realityStatus;
    public String realityVerifyType;
    public String realityApplySerialNo;
    public String realityAuditTime;
    public String lastUpdatedTime;

    public IdentityModel(JSONObject json) {
        super(json);
    }

    /**
     * Dates, times and idLongTerm stay as the server's text. optString turns an absent key into ""
     * and a number into its decimal string, so callers must parse them and check for "".
     */
    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        this.idValidDateBegin = json.optString("idValidDateBegin");
        this.idValidDateEnd = json.optString("idValidDateEnd");
        this.idLongTerm = json.optString("idLongTerm");
        this.userNo = json.optString("userNo");
        this.appSerialNo = json.optString("appSerialNo");
        this.auditType = json.optString("auditType");
        this.status = json.optString("status");
        this.realityStatus = json.optString("realityStatus");
        this.realityVerifyType = json.optString("realityVerifyType");
        this.realityApplySerialNo = json.optString("realityApplySerialNo");
        this.realityAuditTime = json.optString("realityAuditTime");
        this.lastUpdatedTime = json.optString("lastUpdatedTime");
    }
}
