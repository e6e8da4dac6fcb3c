package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the same keys as OrderStatusDetail.
 */
public class OrderDetail extends JsonBean {

    public String userOrderNo;
    public String mobileNo;
    public String facePrice;

    public String businessType;//业务分类 1：话费充值业务，7：流量充值业务
    public String payInfo;

    public String groupOrderNo;//拼团订单号 “40900000009”
    /**
     * A Boolean object: it is null after the no-arg constructor, so check it before unboxing.
     */
    public Boolean detailPaymentFlag;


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
     * Parses at once; a JSONException is only logged.
     */
    public OrderDetail(JSONObject json) {
        super(json);
    }

    /**
     * Empty instance for filling by hand; no parsing.
     */
    public OrderDetail() {
    }
}
