package com.mivaro.mobile.epa.messagecenter.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送开关
 */
public class SwitchSettings {

    /**
     * Holds only the four known keys, and only those with non-empty values. Stays null when the
     * constructor gets null.
     */
    private Map<String, String> switches;

    /**
     * Parsing errors are not passed to the caller. Any keys stored before the error are kept.
     */
    public SwitchSettings(JSONObject jsonObject) {
        try {
            parse(jsonObject);
        } catch (JSONException e) {
        }
    }

    private void parse(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;

        switches = new HashMap<>();
        // A key that is present with an empty value is treated as absent.
        if (jsonObject.has("pushSwitch") && !TextUtils.isEmpty(jsonObject.optString("pushSwitch"))) {
            switches.put("pushSwitch", jsonObject.optString("pushSwitch"));
        }
        if (jsonObject.has("catSwitch") && !TextUtils.isEmpty(jsonObject.optString("catSwitch"))) {
            switches.put("catSwitch", jsonObject.optString("catSwitch"));
        }
        if (jsonObject.has("manageMoneySwitch") && !TextUtils.isEmpty(jsonObject.optString("manageMoneySwitch"))) {
            switches.put("manageMoneySwitch", jsonObject.optString("manageMoneySwitch"));
        }
        if (jsonObject.has("personalizedSwitch") && !TextUtils.isEmpty(jsonObject.optString("personalizedSwitch"))) {
            switches.put("personalizedSwitch", jsonObject.optString("personalizedSwitch"));
        }
    }

    /**
     * Tells apart a switch the server did not return from one that is off.
     */
    public boolean hasSwitch(String key) {
        if(!TextUtils.isEmpty(key) && switches != null && switches.size() > 0){
            if(switches.containsKey(key)){
                return true;
            }
        }
        return false;
    }

    /**
     * Only the exact string "1" counts as on. A missing key, "0" or any other value reads as off.
     */
    public boolean isSwitchOn(String key) {
        if(!TextUtils.isEmpty(key) && switches != null && switches.size() > 0){
            if(switches.containsKey(key)){
                return "1".equals(switches.get(key));
            }
        }
        return false;
    }
}
