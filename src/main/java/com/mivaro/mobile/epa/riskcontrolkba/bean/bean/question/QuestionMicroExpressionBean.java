package com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question;

import org.json.JSONObject;

/**
 * Holds no state; the json argument is not read.
 */
public class QuestionMicroExpressionBean {

    public QuestionMicroExpressionBean(JSONObject json) {
    }
}
