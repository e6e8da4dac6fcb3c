package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderInfo extends JsonBean {

    /**
     * 订单编号
     */
    public String orderNo;
    /**
     * 支付用的字符串
     */
    public String payInfo;

    public PayOrderInfo(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {

        // The key is "orderNo", not "userOrderNo" as in OrderPayInfo.
        orderNo = EpaCommonUtils.getJsonString( json, "orderNo");
        payInfo =  EpaCommonUtils.getJsonString( json, "payInfo");
    }
}
