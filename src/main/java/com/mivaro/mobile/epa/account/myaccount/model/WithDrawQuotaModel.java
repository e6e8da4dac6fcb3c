package com.mivaro.mobile.epa.account.myaccount.model;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	查询额度
 */
public class WithDrawQuotaModel extends BaseResponse2 {

    public String surplusBaseQuota;
    public String surplusRigthsQuota;
    public String bankFeeRate;
    public String userType;
    public String initialBaseQuota;
    public String totalQuota;

    public WithDrawQuotaModel(JSONObject json) {
        super(json);
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        // Quotas and bankFeeRate stay as text. Absent keys become "".
        this.surplusBaseQuota = json.optString("surplusBaseQuota");
        // Field and JSON key share this spelling; renaming only one side leaves the value "".
        this.surplusRigthsQuota = json.optString("surplusRigthsQuota");
        this.bankFeeRate = json.optString("bankFeeRate");
        this.userType = json.optString("userType");
        this.initialBaseQuota = json.optString("initialBaseQuota");
        this.totalQuota = json.optString("totalQuota");
    }
}
