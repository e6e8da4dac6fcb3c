package com.mivaro.mobile.epa.account.membercenter3;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One day in the sign list.
 */
public class SignDay {
    public String date;
    public int num = 0;
    public boolean today = false;

    public SignDay(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }

    private void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        date = json.optString("date", "");
        String numStr = json.optString("num", "");
        try {
            // An empty or non-numeric value leaves num at 0.
            num = Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
        }
        String todayStr = json.optString("isToday", "");
        today = "Y".equals(todayStr);
        // For today's entry the date is replaced by the app string membercenter_home_sign_today,
        // so date no longer holds the payload value.
        if (today) {
            date = CommonUtils2.getAppStringById(R.string.membercenter_home_sign_today);
        }
    }
}
