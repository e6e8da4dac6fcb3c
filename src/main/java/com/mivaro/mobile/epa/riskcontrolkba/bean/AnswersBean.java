package com.mivaro.mobile.epa.riskcontrolkba.bean;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.answer.AnswerKbaAnswerModuleBean;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class AnswersBean extends RiskControlKbaBaseBean {

    public LinkedHashMap<String, AnswerKbaAnswerModuleBean> kbaModules;

    /**
     * This constructor leaves kbaModules null. Only the no-argument constructor creates the map,
     * and parseJson never fills it.
     */
    public AnswersBean(JSONObject json) {
        super(json);
    }

    public AnswersBean() {
        super();
        kbaModules = new LinkedHashMap<>();
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
    }
}
