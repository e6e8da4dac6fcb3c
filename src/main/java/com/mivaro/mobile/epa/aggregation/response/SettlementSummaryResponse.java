package com.mivaro.mobile.epa.aggregation.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * Settlement totals plus one SettlementItem for each element of "businessList". Totals are strings
 * and are not recomputed from the items.
 */
public class SettlementSummaryResponse extends BaseResponse2 {
    private String totalCount;
    private String totalAmount;
    private String totalAccountAmount;
    private String totalPoundage;
    private String tradeTime;
    private List<SettlementItem> settlementItems;

    public SettlementSummaryResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public List<SettlementItem> getSettlementItems() {
        return settlementItems;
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
        String responseCode = CommonUtils2.getJsonStringQuietly(json, "responseCode");
        String responseMsg = CommonUtils2.getJsonStringQuietly(json, "responseMsg");
        String statusCode = CommonUtils2.getJsonStringQuietly(json, "statusCode");
        // The four totals pass "0" as their default. tradeTime below passes none, so treat it as
        // possibly absent.
        totalCount = CommonUtils2.getJsonStringOrDefault(json, "totalCount", "0");
        totalAmount = CommonUtils2.getJsonStringOrDefault(json, "totalAmount", "0");
        totalAccountAmount = CommonUtils2.getJsonStringOrDefault(json, "totalAccountAmount", "0");
        totalPoundage = CommonUtils2.getJsonStringOrDefault(json, "totalPoundage", "0");
        tradeTime = CommonUtils2.getJsonStringQuietly(json, "tradeTime");

        JSONArray jsonArray = CommonUtils2.getJsonArray(json, "businessList");
        // If "businessList" is absent, settlementItems stays null rather than empty, and callers
        // must check for null. An empty array gives an empty list.
        if (jsonArray != null) {
            settlementItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element throws JSONException, so no partial list is kept past the
                // failure.
                settlementItems.add(new SettlementItem(jsonArray.getJSONObject(i)));
            }
        }
    }
}
