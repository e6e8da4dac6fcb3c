package com.mivaro.mobile.epa.riskcontrolkba.bean.captcha;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;

import org.json.JSONObject;

public class CaptchaTicket extends RiskControlKbaBaseBean {

    public CaptchaTicket() {
        super();
    }

    public CaptchaTicket(JSONObject json) {
        super(json);
    }

    /**
     * Code and message come from the top level, serialNumber and ticket only from jsonBody; both
     * stay null when jsonBody is absent.
     */
    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (this.json != null) {
            responseCode = this.json.optString("code");
            responseMsg = this.json.optString("message");
            JSONObject jsonBody = this.json.optJSONObject("jsonBody");
            if (jsonBody != null) {
                serialNumber = jsonBody.optString("serialNumber");
                ticket = jsonBody.optString("ticket");
            }
        }
    }

    public String serialNumber;

    public String ticket;

}
