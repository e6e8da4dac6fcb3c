package com.mivaro.mobile.epa.account.membercenter3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in state and the per-day sign list.
 */
public class SignTask {
    public boolean signedToday = false;
    public int continuousSignDays = 0;        //截止上次签到连续签到天数
    public int continuousSignNum = 0;        //连续 签到子任务奖励次数（共签到次数）
    private ArrayList<SignDay> signList = new ArrayList<SignDay>();

    /**
     * A JSONException is swallowed, so counts parsed before the failure keep their values.
     */
    public SignTask(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }

    private void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        String signToday = json.optString("isSignToday", "");
        // Only the exact string "Y" counts as signed. "y" or "true" give false.
        signedToday = "Y".equals(signToday); // 判断当日是否签到

        String signDays = json.optString("continuousSignDays", "");
        // For example, "7" gives 7. An empty or non-numeric value leaves 0.
        try {
            continuousSignDays = Integer.parseInt(signDays);
        } catch (NumberFormatException e) {
        }

        String signNum = json.optString("continuousSignNum", "");
        try {
            continuousSignNum = Integer.parseInt(signNum);
        } catch (NumberFormatException e) {
        }

        if (json.has("signList")) {
            JSONArray signArray = json.optJSONArray("signList");
            if (signArray != null && signArray.length() > 0) {
                int count = signArray.length();
                // Non-object entries are skipped, and payload order is kept.
                for (int i = 0; i < count; i++) {
                    JSONObject signObj = signArray.optJSONObject(i);
                    if (signObj != null) {
                        SignDay day = new SignDay(signObj);
                        signList.add(day);
                    }
                }
            }
        }
    }

    public ArrayList<SignDay> getSignList() {
        return signList;
    }
}
