package com.mivaro.mobile.epa.riskcontrolkba.bean.bean.answer;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only non-null collections are serialized. A null field leaves its key out of the result.
 */
public class AnswerEnvMonitorBean {
    public ArrayList<String> targetCmValue;
    public Map<String, ArrayList<String>> targetAbValue;//通讯录
    public Map<String, String> targetSlValue;//应用列表

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (targetCmValue != null) {
                JSONArray jsonArray = new JSONArray();
                for (String ssid : targetCmValue) {
                    jsonArray.put(ssid);
                }
                jsonObject.put("targetCmValue", jsonArray);
            }
            if (targetAbValue != null) {
                JSONArray targetAbJsonArray = new JSONArray();
                // Each contact becomes {"contactName": key, "telList": [...]}. Array order follows
                // the map's iteration order.
                for (Map.Entry<String, ArrayList<String>> contactMap : targetAbValue.entrySet()) {
                    String key = contactMap.getKey();
                    ArrayList<String> value = contactMap.getValue();
                    JSONObject contactObj = new JSONObject();
                    contactObj.put("contactName", key);
                    JSONArray telsJsonArray = new JSONArray();
                    for (String tel : value) {
                        telsJsonArray.put(tel);
                    }
                    contactObj.put("telList", telsJsonArray);
                    targetAbJsonArray.put(contactObj);
                }
                jsonObject.put("targetAbValue", targetAbJsonArray);
            }
            if (targetSlValue != null) {
                JSONArray targetSlJsonArray = new JSONArray();
                // Each entry becomes {"appName": key, "packageName": value}.
                for (Map.Entry<String, String> appMap : targetSlValue.entrySet()) {
                    JSONObject appObj = new JSONObject();
                    appObj.put("appName", appMap.getKey());
                    appObj.put("packageName", appMap.getValue());
                    targetSlJsonArray.put(appObj);
                }
                jsonObject.put("targetSlValue", targetSlJsonArray);
            }
        } catch (JSONException e) {
            // Any JSONException is only logged, and the partly built object is returned.
            e.printStackTrace();
        }

        return jsonObject;
    }
}
