package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayInfo extends JsonBean {
    /**
     * 订单编号
     */
    public String userOrderNo;
    /**
     * 支付用的字符串
     */
    public String payInfo;

    /**
     * Parses at once through JsonBean; a parse failure is only logged and leaves later fields
     * null.
     */
    public OrderPayInfo(JSONObject json) {
        super(json);
    }

    /**
     * Runs from the superclass constructor; a field initializer here would overwrite what this
     * sets.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {

        userOrderNo = EpaCommonUtils.getJsonString( json, "userOrderNo");
        String mobileNo = EpaCommonUtils.getJsonString( json, "mobileNo");
        String facePrice = EpaCommonUtils.getJsonString( json, "facePrice");
        String businessType = EpaCommonUtils.getJsonString( json, "businessType");
        payInfo = EpaCommonUtils.getJsonString( json, "payInfo");
    }
}
