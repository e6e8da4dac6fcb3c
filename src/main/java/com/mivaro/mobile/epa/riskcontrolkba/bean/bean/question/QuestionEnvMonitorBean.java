package com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionEnvMonitorBean {

    public QuestionEnvMonitorBean(JSONObject json) {
        parseJson(json);
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        verifyType = json.optString("verifyType");
        verifyObjStatus = json.optString("verifyObjStatus");
        JSONArray array = json.optJSONArray("monitorTarget");
        if (array != null) {
            // Insertion order keeps targets in array order; a repeated targetCode keeps its first
            // position but takes the last status.
            monitorTargets = new LinkedHashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                String targetCode = object.optString("targetCode");
                String targetStatus = object.optString("targetStatus");
                if (targetCode != null) {
                    monitorTargets.put(targetCode, targetStatus);
                }
            }
        }
    }

    public String verifyType;

    public String verifyObjStatus;

    /**
     * Stays null when monitorTarget is absent, so callers must check before iterating.
     */
    public LinkedHashMap<String, String> monitorTargets; // String：检测目标代码； String：检测项状态

}
