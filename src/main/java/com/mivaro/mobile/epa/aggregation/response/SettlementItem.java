package com.mivaro.mobile.epa.aggregation.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * One settlement row. It uses the same total keys as its parent summary, so each row carries its
 * own totals.
 */
public class SettlementItem extends BaseResponse2 {
    private String totalCount;
    private String totalAmount;
    private String totalAccountAmount;
    private String totalPoundage;
    private String tradeTime;

    public SettlementItem(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getTotalAccountAmount() {
        return totalAccountAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalPoundage() {
        return totalPoundage;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTotalCount() {
        return totalCount;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        // Each amount and count passes "0" as its default, so the values can be parsed as numbers.
        totalCount = CommonUtils2.getJsonStringOrDefault(json, "totalCount", "0");
        totalAmount = CommonUtils2.getJsonStringOrDefault(json, "totalAmount", "0");
        totalAccountAmount = CommonUtils2.getJsonStringOrDefault(json, "totalAccountAmount", "0");
        totalPoundage = CommonUtils2.getJsonStringOrDefault(json, "totalPoundage", "0");
        String expectAccountTime = CommonUtils2.getJsonStringQuietly(json, "expectAccountTime");  // 未使用
        // tradeTime has no default, so treat it as possibly absent.
        tradeTime = CommonUtils2.getJsonStringQuietly(json, "tradeTime");
    }
}
