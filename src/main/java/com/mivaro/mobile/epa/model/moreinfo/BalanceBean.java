package com.mivaro.mobile.epa.model.moreinfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain holder parsed through parse() rather than through a response base class.
 */
public class BalanceBean {

    private String amount;
    private String status;
    private ArrayList<String> graduates = new ArrayList<String>();
    private ArrayList<HashMap<String, String>> accuracy = new ArrayList<HashMap<String, String>>();

    /**
     * Both graduates and accuracy must be present as arrays, because optJSONArray returns null for
     * a missing key and length() then throws. Each accuracy item needs usable and graduate. Lists
     * are appended to, so parsing twice duplicates them.
     */
    public void parse(JSONObject json) throws JSONException {

        this.amount = json.optString("amount");
        this.status = json.optString("status");
        json.optString("accountNo");
        JSONArray jsonGraduates = json.optJSONArray("graduates");
        int len = jsonGraduates.length();
        for (int i = 0; i < len; i++) {
            String item = jsonGraduates.getString(i);
            graduates.add(item);
        }
        JSONArray jsonAccuracy = json.optJSONArray("accuracy");
        len = jsonAccuracy.length();

        for (int i = 0; i < len; i++) {
            JSONObject jsonItem = jsonAccuracy.getJSONObject(i);
            HashMap<String, String> objAccuracy = new HashMap<String, String>();
            objAccuracy.put("usable", jsonItem.getString("usable"));
            objAccuracy.put("graduate", jsonItem.getString("graduate"));
            this.accuracy.add(objAccuracy);
        }
    }

    /**
     * 获取账户状态
     */
    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }


}
