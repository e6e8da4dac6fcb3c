package com.mivaro.mobile.epa.primaryrealname.g;

import org.json.JSONObject;

public class AuthInfo {
    public String authLevel;

    public String name;

    public String idNo;

    /**
     * Missing keys throw and stop reading, so later fields stay null. Example: without "name",
     * both name and idNo stay null.
     */
    public AuthInfo(JSONObject jsonObject){
        if(jsonObject==null){
            return;
        }
        try{
            authLevel=jsonObject.getString("authLevel");
            name=jsonObject.getString("name");
            idNo=jsonObject.getString("idNo");
        }catch (Exception e){
        }
    }
}
