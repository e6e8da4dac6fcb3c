package com.mivaro.maa.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON conversions of MAA's configuration and statistics beans.
 */
public final class JsonUtils {

    private static final String MAA_KEY = "maanetwork";

    private JsonUtils() {
    }

    /**
     * True when text is a JSON object that has (withMaaFlag) or has not (!withMaaFlag) the
     * "maanetwork" key.
     */
    public static boolean isValidJson(String text, boolean withMaaFlag) {
        if (text == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(text);
            return json.has(MAA_KEY) == withMaaFlag;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The JSON object text as a map; text that is no JSON object throws JSONException.
     */
    public static Map<String, Object> jsonToMap(String json) throws JSONException {
        return jsonToMap(new JSONObject(json));
    }

    public static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, unwrap(json.opt(key)));
        }
        return map;
    }

    private static Object unwrap(Object value) {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * The objects of a JSON array as maps; entries that are no objects are left out.
     */
    public static List<Map<String, Object>> jsonArrayToMapList(String jsonArray) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(jsonToMap(item));
                }
            }
        } catch (JSONException e) {
            // not an array: no entries
        }
        return list;
    }

    /**
     * The bean's public instance fields as a JSON object.
     */
    public static JSONObject beanToJson(Object bean) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(bean);
            json.put(field.getName(), value == null ? JSONObject.NULL : value);
        }
        return json;
    }

    /**
     * A JSON array text of the beans.
     */
    public static String listToJson(List<?> beans) throws JSONException, IllegalAccessException {
        JSONArray array = new JSONArray();
        for (Object bean : beans) {
            array.put(beanToJson(bean));
        }
        return array.toString();
    }
}
