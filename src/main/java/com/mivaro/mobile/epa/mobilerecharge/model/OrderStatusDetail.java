package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息
 */
public class OrderStatusDetail extends JsonBean {

    public String userOrderNo;//用户订单编号
    public String mobileNo;//充值号码
    public String facePrice;//充值金额

    public String businessType;//业务分类 1：话费充值业务，7：流量充值业务
    public String payInfo;//支付用的字符串集

    /**
     * Holds the server string as is; no numeric parsing.
     */
    public String groupOrderNo;//拼团订单号 “40900000009”
    /**
     * A Boolean object, null after the no-arg constructor; test for null before unboxing.
     */
    public Boolean detailPaymentFlag;//false:不需要跳转，true:需要跳转

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        userOrderNo = EpaCommonUtils.getJsonString( json, "userOrderNo");
        mobileNo = EpaCommonUtils.getJsonString( json, "mobileNo");
        facePrice = EpaCommonUtils.getJsonString( json, "facePrice");
        businessType = EpaCommonUtils.getJsonString( json, "businessType");
        payInfo = EpaCommonUtils.getJsonString( json, "payInfo");
        groupOrderNo = EpaCommonUtils.getJsonString( json, "groupOrderNo");
        detailPaymentFlag = EpaCommonUtils.getJsonBoolean( json,"detailPaymentFlag");
    }

    /**
     * Parses at once; JSON errors are only logged.
     */
    public OrderStatusDetail(JSONObject json) {
        super(json);
    }

    /**
     * Empty instance; all fields null until set.
     */
    public OrderStatusDetail() {
    }
}
