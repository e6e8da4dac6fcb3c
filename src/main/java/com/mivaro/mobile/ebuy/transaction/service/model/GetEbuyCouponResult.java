package com.mivaro.mobile.ebuy.transaction.service.model;

import org.json.JSONObject;

/**
 * The coupon server's answer to a claim: its result code ("0" claimed), message, the mobile number
 * the claim was checked against, and the whole answer (which carries the coupon number).
 */
public class GetEbuyCouponResult {

    private final String resultCode;
    private final String resultMsg;
    private final String mobileNum;
    private final JSONObject responseObject;

    public GetEbuyCouponResult(String resultCode, String resultMsg, String mobileNum, JSONObject responseObject) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.mobileNum = mobileNum;
        this.responseObject = responseObject;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public JSONObject getResponseObject() {
        return responseObject;
    }
}
