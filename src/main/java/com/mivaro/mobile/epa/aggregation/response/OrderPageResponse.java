package com.mivaro.mobile.epa.aggregation.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * One page of orders with page totals. Each element of "businessList" becomes an OrderItem.
 */
public class OrderPageResponse extends BaseResponse2 {
    private String totalAmount;
    private String totalCount;
    private List<OrderItem> orderItems;

    public OrderPageResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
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
        // Totals pass "0" as their default, so callers can parse them as numbers.
        totalCount = CommonUtils2.getJsonStringOrDefault(json, "totalCount", "0");
        totalAmount = CommonUtils2.getJsonStringOrDefault(json, "totalAmount", "0");
        String accountTotalAmount = CommonUtils2.getJsonStringOrDefault(json, "accountTotalAmount", "0");
        String totalPoundage = CommonUtils2.getJsonStringOrDefault(json, "totalPoundage", "0");
        String expectAccountTime = CommonUtils2.getJsonStringQuietly(json, "expectAccountTime");

        JSONArray jsonArray = CommonUtils2.getJsonArray(json, "businessList");
        // If the array is absent, orderItems stays null rather than empty, and callers must check
        // for null. An empty array yields an empty list.
        if (jsonArray != null) {
            orderItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // An element that is not a JSON object throws JSONException, which escapes
                // setProperties.
                orderItems.add(new OrderItem(jsonArray.getJSONObject(i)));
            }
        }
    }
}
