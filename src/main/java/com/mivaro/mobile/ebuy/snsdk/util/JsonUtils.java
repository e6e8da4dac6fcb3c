package com.mivaro.mobile.ebuy.snsdk.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient JSON reads: a null object, a missing key, a JSON null or a value of another type give
 * the default instead of an exception.
 */
public class JsonUtils {

    /**
     * The value as text, "" when absent.
     */
    public static String getJsonString(JSONObject json, String key) {
        return getJsonStringWithDefault(json, key, "");
    }

    /**
     * The value as text, defValue when absent or null.
     */
    public static String getJsonStringWithDefault(JSONObject json, String key, String defValue) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return defValue;
        }
        return json.optString(key, defValue);
    }

    /**
     * The value as a number, 0 when absent or not a number.
     */
    public static long getJsonLong(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0L;
        }
        return json.optLong(key, 0L);
    }

    /**
     * The value as an object, null when absent or not an object.
     */
    public static JSONObject getJsonObject(JSONObject json, String key) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONObject(key);
    }

    /**
     * The value as an array, null when absent or not an array.
     */
    public static JSONArray getJsonArrayQuiet(JSONObject json, String key) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONArray(key);
    }
}
