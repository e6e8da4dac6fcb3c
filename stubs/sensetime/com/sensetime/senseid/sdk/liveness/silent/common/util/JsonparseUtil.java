// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent): reads values out of a JSON text.
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonparseUtil {
    private JsonparseUtil() {
    }

    /** The string under key, or null when the text is no JSON object or has none. */
    public static String optString(String json, String key) {
        JSONObject o = parse(json);
        return o == null || !o.has(key) ? null : o.optString(key);
    }

    /** The number under key, or NaN when the text is no JSON object or has none. */
    public static double optDouble(String json, String key) {
        JSONObject o = parse(json);
        return o == null ? Double.NaN : o.optDouble(key);
    }

    private static JSONObject parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
