package com.mivaro.mobile.epa.facecheck.h;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SourceParams {

    /**
     * Shared by every caller. Each parse replaces the previous result.
     */
    private static Map<String, String> params = new HashMap<>();

    public static boolean parse(JSONObject jsonObject){
        // Cleared before any check, so every false return leaves the map empty instead of holding
        // the last call's values.
        params.clear();
        if(jsonObject == null){
            return false;
        }
        try{
           if( !jsonObject.has("merchantNo") || TextUtils.isEmpty(jsonObject.getString("merchantNo"))){
               return false;
           }
            String merchantNo = jsonObject.getString("merchantNo");
            if(!jsonObject.has("sourceNo") || TextUtils.isEmpty(jsonObject.getString("sourceNo"))){
                return false;
            }
            String sourceNo = jsonObject.getString("sourceNo");
            String sceneSource = "";
            // Optional. Stored as an empty string when absent, so the key is always present after
            // a true return.
            if(jsonObject.has("sceneSource")){
                sceneSource = jsonObject.getString("sceneSource");
            }
            String partnerVerificationScore = "";
            if(jsonObject.has("partnerVerificationScore")){
                partnerVerificationScore = jsonObject.getString("partnerVerificationScore");
            }
            // Puts run only after all required checks pass, so the map is either empty or holds
            // all four keys.
            params.put("merchantNo", merchantNo);
            params.put("sourceNo", sourceNo);
            params.put("sceneSource",sceneSource);
            params.put("partnerVerificationScore",partnerVerificationScore);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    public static Map<String, String> getParams() {
        return params;
    }
}
