package com.mivaro.statistics.device;

import org.json.JSONException;
import org.json.JSONStringer;

import java.util.Collection;
import java.util.Map;

/**
 * Writes maps, collections, arrays and plain values into a JSONStringer.
 */
public class JsonSerializer {

    /**
     * A value the stringer cannot take leaves the JSON cut short where it stood.
     */
    public static void writeValue(JSONStringer stringer, Object value) {
        try {
            write(stringer, value);
        } catch (JSONException e) {
            com.mivaro.statistics.log.Logger.exception("JsonSerializer", e);
        }
    }

    private static void write(JSONStringer stringer, Object value) throws JSONException {
        if (value instanceof Map) {
            stringer.object();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                stringer.key(String.valueOf(entry.getKey()));
                write(stringer, entry.getValue());
            }
            stringer.endObject();
        } else if (value instanceof Collection) {
            stringer.array();
            for (Object item : (Collection<?>) value) {
                write(stringer, item);
            }
            stringer.endArray();
        } else if (value instanceof Object[]) {
            stringer.array();
            for (Object item : (Object[]) value) {
                write(stringer, item);
            }
            stringer.endArray();
        } else {
            stringer.value(value);
        }
    }
}
