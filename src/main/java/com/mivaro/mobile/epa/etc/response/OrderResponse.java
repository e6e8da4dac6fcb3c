package com.mivaro.mobile.epa.etc.response;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 下单返回
 */
public class OrderResponse extends BaseResponse2 {
    private String orderId;
    private String orderInfo;


    public OrderResponse(JSONObject json) {
        super(json);
    }

    /**
     * Unlike the responseData parsers, orderId and orderInfo are read from the top level of the
     * response. isSuccess() still depends only on responseCode.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        orderInfo = JsonUtils.getJsonString(json, "orderInfo");
        orderId = JsonUtils.getJsonString(json, "orderId");
        if (json != null){
            boolean tempSuccess = false;
            if (!TextUtils.isEmpty("success")){
                try {
                    if (!json.isNull("success")){
                        JSONObject object = json;
                        tempSuccess = object.getBoolean("success");
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
