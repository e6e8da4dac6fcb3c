package com.mivaro.mobile.epa.bankcard.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RealAuthInfo {
    /**
     * Fields stay null or false until parse sees their keys. A repeated parse keeps old values for
     * keys that are now absent.
     */
    private boolean needCheckPhone;
    private String hidePhone;
    private String queryUrl;
    private String realAuthStatus;
    private String verifieId;


    /**
     * A null json is ignored. The opt getters do not throw, so this parse never raises
     * JSONException. A present isNeedCheckPhone that is neither a boolean nor the text true reads
     * as false.
     */
    public  void parse(JSONObject json) throws JSONException{
        if(json==null){
            return;
        }
        if(json.has("isNeedCheckPhone")){
            needCheckPhone = json.optBoolean("isNeedCheckPhone");
        }
        if(json.has("hidePhone")){
            hidePhone = json.optString("hidePhone");
        }
        if(json.has("queryUrl")){
            queryUrl = json.optString("queryUrl");
        }
        if(json.has("realAuthStatus")){
            realAuthStatus = json.optString("realAuthStatus");
        }
        if(json.has("verifieId")){
            verifieId = json.optString("verifieId");
        }

    }

    /**
     * 是否需要验证短信
     * @return true false
     */
    public boolean isNeedCheckPhone() {
        return needCheckPhone;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public String getVerifieId() {
        return verifieId;
    }

    public String getRealAuthStatus() {
        return realAuthStatus;
    }

}
