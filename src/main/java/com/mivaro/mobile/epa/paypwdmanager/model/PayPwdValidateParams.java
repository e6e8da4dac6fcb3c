package com.mivaro.mobile.epa.paypwdmanager.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传递到密码管家SDK用于验证支付密码的参数描述类
 *
 */
public class PayPwdValidateParams {
    public JSONObject params;

    private final String sceneKey = "scene";
    private final String actionKey = "action";
    private final String validateIdKey = "payPwdValidateId";

    /**
     * A JSONException is swallowed; params then holds only the keys put before the failure.
     */
    public PayPwdValidateParams(final JSONObject response) {
        try{
            parseParams(response);
        }catch (JSONException e){

        }
    }

    /**
     * Each key that is absent from the response is set to "", so the SDK receives all three keys.
     */
    protected void parseParams(final JSONObject response) throws JSONException {
        params = new JSONObject();
        if(response.has(sceneKey)){
            params.put(sceneKey, response.getString(sceneKey));
        }else{
            params.put(sceneKey, "");
        }
        if(response.has(actionKey)){
            params.put(actionKey, response.getString(actionKey));
        }else{
            params.put(actionKey, "");
        }
        if(response.has(validateIdKey)){
            params.put(validateIdKey, response.getString(validateIdKey));
        }else{
            params.put(validateIdKey, "");
        }
    }
}
