/*
 * Converts between JSON text and plain collections. A JSON array of objects becomes a list of
 * maps, and a list of objects becomes a JSON array string built from their public fields.
 * getJsonType sorts each value into a kind and JsonTypeMapping.SWITCH_MAP turns that into a case;
 * only arrays get their own case.
 */
package com.mivaro.dnscache.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

	/**
	 * 解析json array
	 */
	public static List parseJsonArray(String jsonArray) throws JSONException {
		List list = new ArrayList();
		JSONArray ja = new JSONArray(jsonArray);
		for (int i = 0; i < ja.length(); i++) {
			// Every element must be a JSON object, since getJSONObject throws JSONException
			// otherwise.
			JSONObject jo = ja.getJSONObject(i);
			list.add(parseJsonObject(jo.toString()));
		}
		return list;
	}

	/**
	 * 以Key-Value形式存储,主要是处理string,value是数组的情况
	 * 
	 * @throws JSONException
	 */
	private static Map parseJsonObject(String jsonObj) throws JSONException {
		JSONObject jo = new JSONObject(jsonObj);
		Iterator it = jo.keys();
		Map map = new HashMap();
		while (it.hasNext()) {
			String key = (String) it.next();
			Object valObj = jo.get(key);
			switch (JsonTypeMapping.SWITCH_MAP[getJsonType(valObj) - 1]) {
			case 1: // JsonType.ARRAY
				JSONArray va = jo.getJSONArray(key);
				String[] vals = new String[va.length()];
				for (int j = 0; j < vals.length; j++) {
					vals[j] = String.valueOf(va.opt(j));
				}
				map.put(key, vals);
				break;
			default:
				map.put(key, valObj);
				break;
			}

		}
		return map;
	}

	private static Map objectToMap(Object obj) throws IllegalAccessException, IllegalArgumentException {
		Map map = new HashMap();
		// getFields returns only public fields, inherited ones included; a null value becomes ""
		// and any other value its string form.
		Field[] fields = obj.getClass().getFields();
		for (Field field : fields) {
			Object valObj = field.get(obj);
			String value = "";
			if (valObj != null) {
				value = String.valueOf(valObj);
			}
			map.put(field.getName(), value);
		}
		return map;
	}

	/**
	 * 将对象列表的public字段转换为json数组字符串
	 */
	public static String toJsonString(List list) throws IllegalAccessException, IllegalArgumentException {
		// A null list gives null, and an empty list gives "[]".
		if (list == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder("[");
		int end = list.size();
		int i = 0;
		while (i < end) {
			Object obj = list.get(i);
			JSONObject jobj = new JSONObject(objectToMap(obj));
			sb.append(jobj);
			i++;
			if (i < end) {
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	private static int getJsonType(Object obj) {
		// A value whose string form is empty counts as primitive before any class test.
		if (obj.toString() == null || obj.toString().equals("")) {
			return JsonType.PRIMITIVE;
		}
		char first = obj.toString().substring(0, 1).toCharArray()[0];
		if (obj instanceof JSONObject) {
			return JsonType.OBJECT;
		} else if (obj instanceof JSONArray) {
			return JsonType.ARRAY;
		} else {
			return JsonType.PRIMITIVE;
		}
	}
	
	/**
	 * 
	 * json 数据类型
	 */
	final public static class JsonType {
        public static final int OBJECT = 1; 
        public static final int ARRAY = 2;
        public static final int PRIMITIVE = 3;
        private static final int[] VALUES = {OBJECT, ARRAY, PRIMITIVE};

        public static int[] values() {
            // Returns a copy so callers cannot change VALUES; its length sizes SWITCH_MAP.
            return (int[]) VALUES.clone();
        }

        protected JsonType() {}
    }
	
	
}
