package com.mivaro.mobile.epa.facecheck.h;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds two independent maps. parseVerify and parseSerial each clear and fill only their own map,
 * so one result survives a failed parse of the other.
 */
public class VerifyParams {

    private static Map<String, String> verifyParams = new HashMap<>();
    private static Map<String, String> serialParams = new HashMap<>();

    /**
     * Returns the live static map, so a later parseVerify call changes what earlier callers hold.
     */
    public static Map<String, String> getVerifyParams() {
        return verifyParams;
    }

    public static Map<String, String> getSerialParams() {
        return serialParams;
    }

    public static boolean parseVerify(JSONObject jsonObject){
        // Cleared first, so a null object, a missing or empty required key, or a thrown exception
        // all leave this map empty.
        verifyParams.clear();
        if(jsonObject == null){
            return false;
        }
        try{
            if(!jsonObject.has("merchantNo") || TextUtils.isEmpty(jsonObject.getString("merchantNo"))){
                return false;
            }
            String merchantNo = jsonObject.getString("merchantNo");
            if(!jsonObject.has("idNo") || TextUtils.isEmpty(jsonObject.getString("idNo"))){
                return false;
            }
            String idNo = jsonObject.getString("idNo");
            if(!jsonObject.has("name") || TextUtils.isEmpty(jsonObject.getString("name"))){
                return false;
            }
            String name = jsonObject.getString("name");
            if(!jsonObject.has("sourceNo") || TextUtils.isEmpty(jsonObject.getString("sourceNo"))){
                return false;
            }
            String sourceNo = jsonObject.getString("sourceNo");
            String sceneSource = "";
            // sceneSource is the only optional field. It is an empty string when absent, never
            // missing from the map.
            if(jsonObject.has("sceneSource")){
                sceneSource = jsonObject.getString("sceneSource");
            }
            // Filled only after merchantNo, idNo, name and sourceNo are all non-empty, so a
            // partial set is never stored.
            verifyParams.put("merchantNo",merchantNo);
            verifyParams.put("idNo",idNo);
            verifyParams.put("name",name);
            verifyParams.put("sourceNo",sourceNo);
            verifyParams.put("sceneSource",sceneSource);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    public static boolean parseSerial(JSONObject jsonObject){
        // Cleared first for the same reason as in parseVerify. serialParams is the only map this
        // touches.
        serialParams.clear();
        if(jsonObject == null){
            return false;
        }
        try{
            if(!jsonObject.has("merchantNo") || TextUtils.isEmpty(jsonObject.getString("merchantNo"))){
                return false;
            }
            String merchantNo = jsonObject.getString("merchantNo");
            if(!jsonObject.has("serialNo") || TextUtils.isEmpty(jsonObject.getString("serialNo"))){
                return false;
            }
            String serialNo = jsonObject.getString("serialNo");
            if(!jsonObject.has("userNo") || TextUtils.isEmpty(jsonObject.getString("userNo"))){
                return false;
            }
            String userNo = jsonObject.getString("userNo");
            if(!jsonObject.has("sourceNo") || TextUtils.isEmpty(jsonObject.getString("sourceNo"))){
                return false;
            }
            String sourceNo = jsonObject.getString("sourceNo");
            String sceneSource = "";
            if(jsonObject.has("sceneSource")){
                sceneSource = jsonObject.getString("sceneSource");
            }
            // Reached only when merchantNo, serialNo, userNo and sourceNo are all non-empty.
            serialParams.put("merchantNo",merchantNo);
            serialParams.put("serialNo",serialNo);
            serialParams.put("userNo",userNo);
            serialParams.put("sourceNo",sourceNo);
            serialParams.put("sceneSource",sceneSource);
            return true;

        }catch (Exception e){
            return false;
        }

    }
}
