package com.mivaro.mobile.epa.riskcontrolkba.bean.captcha;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;

import org.json.JSONObject;

public class CaptchaResult extends RiskControlKbaBaseBean {

    public CaptchaResult() {
        super();
    }

    public CaptchaResult(JSONObject json) {
        super(json);
    }

    /**
     * Reads this.json rather than the argument, so only what super.parseJson kept is parsed;
     * result stays null without jsonBody.
     */
    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (this.json != null) {
            responseCode = this.json.optString("code");
            responseMsg = this.json.optString("message");
            JSONObject jsonBody = this.json.optJSONObject("jsonBody");
            if (jsonBody != null) {
                result = jsonBody.optString("result");
            }
        }
    }

    public String result; // 验证结果

}
