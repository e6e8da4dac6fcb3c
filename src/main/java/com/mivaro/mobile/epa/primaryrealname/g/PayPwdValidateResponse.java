package com.mivaro.mobile.epa.primaryrealname.g;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPwdValidateResponse extends BaseResponse2 {
    
    /**
     * No initializer: parse runs from the base constructor and assigns this first.
     */
    public JSONObject params;

    public PayPwdValidateResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    protected void parse(JSONObject jsonObject) throws JSONException {
        super.parse(jsonObject);
        // params always holds scene, action and payPwdValidateId, with an empty string for any key
        // the response lacks.
        params = new JSONObject();
        if(jsonObject.has("scene")){
            params.put("scene",jsonObject.getString("scene"));
        }else{
            params.put("scene","");
        }

        if(jsonObject.has("action")){
            params.put("action",jsonObject.getString("action"));
        }else{
            params.put("action","");
        }

        if(jsonObject.has("payPwdValidateId")){
            params.put("payPwdValidateId",jsonObject.getString("payPwdValidateId"));
        }else{
            params.put("payPwdValidateId","");
        }
    }
}
