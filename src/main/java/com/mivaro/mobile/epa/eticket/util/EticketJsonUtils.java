package com.mivaro.mobile.epa.eticket.util;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EticketJsonUtils {
    /**
     * Returns "" for a null object, an empty name, a missing or JSON-null key, or a read failure,
     * so callers cannot tell these apart from a stored empty string.
     */
    public static String getString(JSONObject jsonObj, String name) {
        String valueStr = "";
        try {
            if (jsonObj != null && !TextUtils.isEmpty(name)) {
                if (!jsonObj.isNull(name))
                    valueStr = jsonObj.getString(name);

            } else {
                valueStr = "";
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
            return "";
        }
        return valueStr;
    }

    /**
     * -1 stands for a null object, an empty name, a missing or null key, or a non-numeric value,
     * so a stored -1 looks the same as all of them.
     */
    public static int getInt(JSONObject jsonObj, String name) {
        int valueInt = -1;
        try {
            if (jsonObj != null && !TextUtils.isEmpty(name)) {
                if (!jsonObj.isNull(name))
                    valueInt = jsonObj.getInt(name);

            } else {
                return -1;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return -1;
        }
        return valueInt;
    }

    /**
     * Returns null for any missing, null or non-array value, so callers must check before use.
     */
    public static JSONArray getArray(JSONObject jsonObj, String name) {

        JSONArray valueArr = null;
        try {
            if (jsonObj != null && !TextUtils.isEmpty(name)) {
                if (!jsonObj.isNull(name))
                    valueArr = jsonObj.getJSONArray(name);

            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return null;
        }
        return valueArr;
    }
}
