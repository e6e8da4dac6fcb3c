package com.mivaro.mobile.epa.model.withdraw;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取现限额
 */
public class WithdrawLimit extends BaseResponse2 {

    public WithdrawLimit(JSONObject result) {
        super(result);
    }

    /**
     * Each key is read only if present, so a response lacking any limit field still parses.
     */
    @Override
    protected void setProperties(JSONObject result) throws JSONException {
        if (result.has("withdrawCount")) {
            result.getString("withdrawCount");

        }
        if (result.has("canWithdrawCount")) {
            result.getString("canWithdrawCount");

        }
        if (result.has("oneTimeLimit")) {
            result.getString("oneTimeLimit");

        }
        if (result.has("monthLimit")) {
            result.getString("monthLimit");

        }
        if (result.has("dayLimit")) {
            result.getString("dayLimit");

        }
    }
}
