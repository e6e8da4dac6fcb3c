package com.mivaro.mobile.epa.aggregation.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * Payment totals read from a JSON response. Amounts and counts stay as strings, so callers do any
 * numeric parsing.
 */
public class PaymentSummaryResponse extends BaseResponse2 {
    private String totalAmount;
    private String totalCount;
    private String totalAccountAmount;

    public PaymentSummaryResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getTotalAccountAmount() {
        return totalAccountAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        String responseCode = CommonUtils2.getJsonStringQuietly(json, "responseCode");
        String responseMsg = CommonUtils2.getJsonStringQuietly(json, "responseMsg");
        String statusCode = CommonUtils2.getJsonStringQuietly(json, "statusCode");
        // These reads pass no "0" default, unlike the order and settlement responses. Callers
        // should not assume a numeric string here.
        totalAmount = CommonUtils2.getJsonStringQuietly(json, "totalAmount");
        totalCount = CommonUtils2.getJsonStringQuietly(json, "totalCount");
        totalAccountAmount = CommonUtils2.getJsonStringQuietly(json, "totalAccountAmount");
        String totalPoundage = CommonUtils2.getJsonStringQuietly(json, "totalPoundage");
        String expectAccountTime = CommonUtils2.getJsonStringQuietly(json, "expectAccountTime");
    }
}
