/*
 * Extracts the SMS validation id from the "redPacketSmgYgValidateId" key of a response data
 * object. PasswordValidateRequest reads it on response code "A003", and
 * SmsValidateRequest.verifySmsCode sends it back under the same key.
 */
package com.mivaro.mobile.epa.ebuyredpacket.bean;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证ID Bean
 */
public class SmsValidateBean extends EPABean {
   public String validateId;

    public SmsValidateBean(JSONObject data){
       super(data);
   }

    @Override
    public void setProperties(JSONObject data) throws JSONException {
        super.setProperties(data);
        validateId = data.optString("redPacketSmgYgValidateId");
    }
}
