package com.mivaro.mobile.epa.aggregation.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * One row per "businessList" element, holding totals with the same keys as SettlementItem.
 */
public class OrderListItem extends BaseResponse2 {
    private String totalCount;
    private String totalAmount;
    private String totalAccountAmount;
    private String totalPoundage;
    private String tradeTime;

    public OrderListItem(JSONObject jsonObject) {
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
        // Each numeric field passes "0" as its default, so the values can be parsed.
        totalCount = CommonUtils2.getJsonStringOrDefault(json, "totalCount", "0");
        totalAmount = CommonUtils2.getJsonStringOrDefault(json, "totalAmount", "0");
        totalAccountAmount = CommonUtils2.getJsonStringOrDefault(json, "totalAccountAmount", "0");
        totalPoundage = CommonUtils2.getJsonStringOrDefault(json, "totalPoundage", "0");
        // tradeTime has no default, so treat it as possibly absent.
        tradeTime = CommonUtils2.getJsonStringQuietly(json, "tradeTime");
    }
}
