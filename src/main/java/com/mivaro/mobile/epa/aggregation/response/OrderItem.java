package com.mivaro.mobile.epa.aggregation.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * One order row from "businessList". Amounts are strings, and any arithmetic is left to the
 * caller.
 */
public class OrderItem extends BaseResponse2 {
    private String orderNo;
    private String tradeTime;
    private String payAmount;
    private String poundage;
    private String accountAmount;
    private String accountTime;
    private String expectAccountTime;
    private String channel;

    public OrderItem(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getAccountTime() {
        return accountTime;
    }

    public String getChannel() {
        return channel;
    }

    public String getExpectAccountTime() {
        return expectAccountTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        orderNo = CommonUtils2.getJsonStringQuietly(json, "orderNo");
        String serialNo = CommonUtils2.getJsonStringQuietly(json, "serialNo");
        tradeTime = CommonUtils2.getJsonStringQuietly(json, "tradeTime");
        String payTime = CommonUtils2.getJsonStringQuietly(json, "payTime");
        // Only the three amounts pass a "0" default, so they can be parsed. Times, order number
        // and channel get no default, so treat them as possibly absent.
        payAmount = CommonUtils2.getJsonStringOrDefault(json, "payAmount", "0");
        poundage = CommonUtils2.getJsonStringOrDefault(json, "poundage", "0");
        accountAmount = CommonUtils2.getJsonStringOrDefault(json, "accountAmount", "0");
        // accountTime and expectAccountTime come from separate keys. Keep them apart if one is
        // used in place of the other.
        accountTime = CommonUtils2.getJsonStringQuietly(json, "accountTime");
        expectAccountTime = CommonUtils2.getJsonStringQuietly(json, "expectAccountTime");
        channel = CommonUtils2.getJsonStringQuietly(json, "channel");
    }
}
