package com.mivaro.mobile.epa.bankcard.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardConfig {

    public boolean needAddSuccessPage = true;

    public AddCardConfig(){

    }

    /**
     * Only the text true keeps needAddSuccessPage true, and any other value clears it. A missing
     * key keeps the default true.
     */
    public AddCardConfig(JSONObject configJson){
        try{
            if(configJson.has("isNeedAddSuccessPage")){
                needAddSuccessPage = configJson.getString("isNeedAddSuccessPage").equals("true")?true:false;
            }
            if(configJson.has("isNeedValidateBean")){
                boolean needValidateBean = configJson.getString("isNeedValidateBean").equals("false")?false:true;
            }
        }catch (JSONException e){

        }

    }
}
