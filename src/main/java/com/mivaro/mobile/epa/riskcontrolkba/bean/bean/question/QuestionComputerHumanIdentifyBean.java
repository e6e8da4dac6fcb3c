package com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question;

import org.json.JSONObject;

/**
 * Built straight from a response object; a null json leaves both fields null, a missing key yields
 * an empty string.
 */
public class QuestionComputerHumanIdentifyBean {

    public QuestionComputerHumanIdentifyBean(JSONObject json) {
        parseJson(json);
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        verifyType = json.optString("verifyType");
        verifyObjStatus = json.optString("verifyObjStatus");
    }

    public String verifyType;

    public String verifyObjStatus;
}
