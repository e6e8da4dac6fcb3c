package com.mivaro.mobile.epa.account.myaccount.model;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现手续费
 */
public class WithdrawFeeModel extends BaseResponse2 {
    public String poundageAmount;
    public String payAmount;
    public String usedQuota;
    public String actualAmount;
    public String poundageType;

    public WithdrawFeeModel(JSONObject json) {
        super(json);
    }

    /**
     * All values stay as text. A missing key gives "", which must be handled before any amount is
     * parsed.
     */
    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        this.poundageAmount = json.optString("poundageAmount");
        this.payAmount = json.optString("payAmount");
        this.usedQuota = json.optString("usedQuota");
        this.actualAmount = json.optString("actualAmount");
        this.poundageType = json.optString("poundageType");
    }
}
