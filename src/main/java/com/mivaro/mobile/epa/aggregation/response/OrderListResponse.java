package com.mivaro.mobile.epa.aggregation.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

/**
 * A count plus one OrderListItem for each element of "businessList". The count is not derived from
 * the list size.
 */
public class OrderListResponse extends BaseResponse2 {
    private String totalCount;
    private List<OrderListItem> items;

    public OrderListResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public List<OrderListItem> getItems() {
        return items;
    }

    public String getTotalCount() {
        return totalCount;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        String responseCode = CommonUtils2.getJsonStringQuietly(json, "responseCode");
        String responseMsg = CommonUtils2.getJsonStringQuietly(json, "responseMsg");
        String statusCode = CommonUtils2.getJsonStringQuietly(json, "statusCode");
        // totalCount passes "0" as its default.
        totalCount = CommonUtils2.getJsonStringOrDefault(json, "totalCount", "0");

        JSONArray jsonArray = CommonUtils2.getJsonArray(json, "businessList");
        // If the array is absent, items stays null rather than empty. A non-object element throws
        // JSONException.
        if (jsonArray != null) {
            items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                items.add(new OrderListItem(jsonArray.getJSONObject(i)));
            }
        }
    }
}
