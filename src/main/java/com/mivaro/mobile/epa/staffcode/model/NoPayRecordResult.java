package com.mivaro.mobile.epa.staffcode.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The staff member's unpaid records; an answer without the list holds none.
 */
public class NoPayRecordResult {

    private final List<NoPayRecordItem> records = new ArrayList<NoPayRecordItem>();

    public NoPayRecordResult(JSONObject jso) {
        JSONArray array = jso.optJSONArray("records");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    records.add(new NoPayRecordItem(item));
                }
            }
        }
    }

    public List<NoPayRecordItem> getRecords() {
        return records;
    }
}
