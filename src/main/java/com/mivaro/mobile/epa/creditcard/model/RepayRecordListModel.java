package com.mivaro.mobile.epa.creditcard.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads "totalCount" and "orders" from the top level of the JSON, not from "responseData".
 */
public class RepayRecordListModel extends BaseModel {
    private String totalCount;
    private ArrayList<RepayRecordModel> mList;


    public String getTotalCount() {
        return totalCount;
    }

    public ArrayList<RepayRecordModel> getmList() {
        return mList;
    }


    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        // The list is recreated on every parse, so it is empty, never null, when "orders" is
        // missing.
        this.mList = new ArrayList<>();
        if (jsonObject.has("totalCount")) {
            // Kept as the server's string and not parsed as a number.
            this.totalCount = jsonObject.getString("totalCount");
        }

        if (jsonObject.has("orders")) {
            JSONArray orders = jsonObject.getJSONArray("orders");
            int len = orders.length();
            for (int i = 0; i < len; i++) {
                // Each order object is handed whole to the RepayRecordModel constructor.
                mList.add(new RepayRecordModel(orders.getJSONObject(i)));
            }
        }
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setmList(ArrayList<RepayRecordModel> mList) {
        this.mList = mList;
    }

    public RepayRecordListModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public RepayRecordListModel() {
    }
}
