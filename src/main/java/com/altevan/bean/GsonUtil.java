package com.altevan.bean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * JSON工具类
 */
public class GsonUtil {

    /**
     * The parse helpers return null on failure instead of throwing. They log the raw JSON only
     * when FHLog is enabled.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        try {
            t = new Gson().fromJson(json, cls);
        } catch (Exception e) {
            FHLog.addLog("[错误] json解析出错："+"\n"+json+"\n错误信息："+e.toString());
        }
        return t;
    }

    /**
     * Takes a Type so that generic targets can be parsed; the Class overload suits plain beans.
     */
    public static <T> T getBean(String jsonString, Type cls) {
        T t = null;
        try {
            t = new Gson().fromJson(jsonString, (cls));
        } catch (Exception e) {
            FHLog.addLog("[错误] json解析出错："+"\n"+jsonString+"\n错误信息："+e.toString());
        }
        return t;
    }

    public static <T> List<T> getList(String jsonString, Type cls) {
        List<T> list = new ArrayList<T>();
        try {
            // Null or malformed input gives an empty list. A failure part-way returns the elements
            // parsed before it.
            JSONArray arry = new JSONArray(jsonString);
            Gson gson = new Gson();
            for (int i = 0; i < arry.length(); i++) {
                T t = gson.fromJson(arry.getString(i), cls);
                list.add(t);
            }
        } catch (Exception e) {
            FHLog.addLog("[错误] json解析出错："+"\n"+jsonString+"\n错误信息："+e.toString());
        }
        return list;
    }

    public static String toJson(Object object) {
        // Returns "" rather than null when serialization fails.
        String str = "";
        try {
            str = new Gson().toJson(object);
        } catch (Exception e) {
            FHLog.addLog("[错误] jsonToSting出错：" +"\n"+e.toString());
        }
        return str;
    }

    public static <T> T getBean(String jsonString, Class<T> cls) {
        T t = null;
        try {
            t = new Gson().fromJson(jsonString, cls);
        } catch (Exception e) {
            FHLog.addLog("[错误] json解析出错："+"\n"+jsonString+"\n错误信息："+e.toString());
        }
        return t;
    }
}
