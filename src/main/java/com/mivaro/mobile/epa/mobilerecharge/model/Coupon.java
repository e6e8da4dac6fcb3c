/*
 * Serializable coupon record whose constructor copies six values from a JSON object through
 * EpaCommonUtils.getJsonString: status, amount, type, description, and the start and end of its
 * use period.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/**
 * 优惠券模型
 */
public class Coupon implements Serializable {

    public String couponStatus; // 优惠券状态
    public String couponAmount; // 优惠券金额
    public String useEndDate;
    public String couponType;
    public String useBeginDate;
    public String couponDesc; // 描述

    /**
     * Each value is kept as the string the helper returns, and the amount and dates are not turned
     * into numbers or date types here.
     */
    public Coupon(JSONObject json) throws JSONException {
        couponStatus = EpaCommonUtils.getJsonString(json,
                "couponStatus");
        couponAmount = EpaCommonUtils.getJsonString(json,
                "couponAmount");
        useBeginDate = EpaCommonUtils.getJsonString(json,
                "useBeginDate");
        useEndDate = EpaCommonUtils.getJsonString(json, "useEndDate");
        couponDesc = EpaCommonUtils.getJsonString(json, "couponDesc");
        couponType = EpaCommonUtils.getJsonString(json, "couponType");
    }

}
