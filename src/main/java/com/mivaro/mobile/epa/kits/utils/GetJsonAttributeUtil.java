package com.mivaro.mobile.epa.kits.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json 字段读取工具
 */
public final class GetJsonAttributeUtil {
    
    /**
     * Every getter here returns a fallback instead of throwing. The fallbacks are false, -1, null
     * or "". They apply when the object is null, the field name is empty, the field is absent or
     * JSON null, or the value cannot be converted.
     */
    public final static boolean getBoolean(JSONObject dataJsonObject,String field){
        boolean value = false;
        
        if(dataJsonObject==null||TextUtils.isEmpty(field)) {
            return false;
        }
        
        try{
            // isNull is true both for a missing key and for JSONObject.NULL, so both keep the
            // fallback without raising an exception.
            if(!dataJsonObject.isNull(field)) {
                value = dataJsonObject.getBoolean(field);
            }
        }catch(Exception e){
            LogUtils.e(e.getMessage());
            return false;
        }
        
        
        return value;
    }
    
    public final static double getDouble(JSONObject dataJsonObject,String field){
        // -1 is also the failure value, so a stored -1 cannot be told apart from a missing or
        // invalid field.
        double value = -1;
        
        if(dataJsonObject==null||TextUtils.isEmpty(field)){
            return -1;
        }
        
        try{
            if(!dataJsonObject.isNull(field)) {
                value = dataJsonObject.getDouble(field);
            }
        }catch(Exception e){
            LogUtils.e(e.getMessage());
            return -1;
        }
        
        return value;
    }
    
    public final static int getInt(JSONObject dataJsonObject,String field){
        int value = -1;
        
        if(dataJsonObject==null||TextUtils.isEmpty(field)){
            return -1;
        }
        
        try{
            if(!dataJsonObject.isNull(field)) {
                // org.json converts numeric strings and truncates decimals here, so "3.7" becomes
                // 3.
                value = dataJsonObject.getInt(field);
            }
        }catch(Exception e){
            LogUtils.e(e.getMessage());
            return -1;
        }
        
        return value;
    }
    
    public final static JSONArray getJSONArray(JSONObject dataJsonObject,String field){
        JSONArray jsonArray = null;
        
        if(dataJsonObject==null||TextUtils.isEmpty(field)){
            return null;
        }
        
        try{
            if(!dataJsonObject.isNull(field)) {
                jsonArray = dataJsonObject.getJSONArray(field);
            }
        }catch(Exception e){
            LogUtils.e(e.getMessage());
            return null;
        }
        
        return jsonArray;
    }
    
    public final static JSONObject getJSONObject(JSONObject dataJsonObject,String field){
        JSONObject value=null;
        
        if(dataJsonObject==null||TextUtils.isEmpty(field)){
            return null;
        }
        
        try{
            if(!dataJsonObject.isNull(field)) {
                value = dataJsonObject.getJSONObject(field);
            }
        }catch(Exception e){
            LogUtils.e(e.getMessage());
            return null;
        }
        
        
        return value;
    }
    
    public final static long getLong(JSONObject dataJsonObject,String field){
        long value = -1;
        
        if(dataJsonObject==null||TextUtils.isEmpty(field)){
            return -1;
        }
        
        try{
            if(!dataJsonObject.isNull(field)) {
                value = dataJsonObject.getLong(field);
            }
        }catch(Exception e){
            LogUtils.e(e.getMessage());
            return -1;
        }
        
        return value;
    }
    
    public final static String getString(JSONObject dataJsonObject,String field){
        String value = "";
        
        if(dataJsonObject==null||TextUtils.isEmpty(field)){
            return "";
        }
        
        try{
            if(!dataJsonObject.isNull(field)) {
                // Non-string values are converted to their text, so the number 12 becomes "12".
                value = dataJsonObject.getString(field);
            }
            
        }catch(Exception e){
            LogUtils.e(e.getMessage());
            return "";
        }

        
        return value;
    }
}
