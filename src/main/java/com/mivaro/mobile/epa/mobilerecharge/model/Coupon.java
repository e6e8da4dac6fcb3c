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

    public Coupon(JSONObject json) throws JSONException {
        couponStatus = EpaCommonUtils.getJsonStringOrDefault(json,
                "couponStatus");
        couponAmount = EpaCommonUtils.getJsonStringOrDefault(json,
                "couponAmount");
        useBeginDate = EpaCommonUtils.getJsonStringOrDefault(json,
                "useBeginDate");
        useEndDate = EpaCommonUtils.getJsonStringOrDefault(json, "useEndDate");
        couponDesc = EpaCommonUtils.getJsonStringOrDefault(json, "couponDesc");
        couponType = EpaCommonUtils.getJsonStringOrDefault(json, "couponType");
    }

}
