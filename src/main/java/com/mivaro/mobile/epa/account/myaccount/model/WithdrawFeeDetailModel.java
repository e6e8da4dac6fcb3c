package com.mivaro.mobile.epa.account.myaccount.model;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现手续费 - 详情
 */
public class WithdrawFeeDetailModel extends BaseResponse2 {
    public String poundageAmount;
    public String payAmount;
    public String usedQuota;
    public String actualAmount;
    public String poundageType;
    public String usedBaseQuota;

    public String usedRigthsQuota;
    public String noticeContent;
    public String availableQuota;

    public WithdrawFeeDetailModel(JSONObject json) {
        super(json);
    }

    /**
     * Reads the same five keys as WithdrawFeeModel plus the quota split and notice. The two
     * classes share only BaseResponse2, so a common key is read in each separately.
     */
    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        this.poundageAmount = json.optString("poundageAmount");
        this.payAmount = json.optString("payAmount");
        this.usedQuota = json.optString("usedQuota");
        this.actualAmount = json.optString("actualAmount");
        this.poundageType = json.optString("poundageType");
        this.usedBaseQuota = json.optString("usedBaseQuota");
        // Key spelling matches the field; an absent key gives "".
        this.usedRigthsQuota = json.optString("usedRigthsQuota");
        this.noticeContent = json.optString("noticeContent");
        this.availableQuota = json.optString("availableQuota");
    }
}
