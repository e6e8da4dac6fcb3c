package com.mivaro.mobile.mp.sloader.utils;

import org.json.JSONObject;

/**
 * Null-safe reads of the mini program info the server returns.
 */
public class JsonUtil {

    /**
     * The string under {@code key}, or "" when the object or key is missing or the value is null.
     */
    public static String optString(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    /**
     * The number under {@code key}, or -1 when the object or key is missing or not a number, so a
     * missing code never reads as success (0).
     */
    public static int optInt(JSONObject json, String key) {
        if (json == null) {
            return -1;
        }
        return json.optInt(key, -1);
    }

    public static JSONObject optJsonObject(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        return json.optJSONObject(key);
    }
}
