package com.mivaro.mobile.epa.riskcontrolkba.base;

import org.json.JSONObject;

/**
 * KBA 接口应答的公共部分：应答码、应答信息，以及解析所用的 JSON（子类在 parseJson 里接着读）。
 */
public class RiskControlKbaBaseBean {

    public String responseCode;
    public String responseMsg;

    protected JSONObject json;

    public RiskControlKbaBaseBean() {
    }

    public RiskControlKbaBaseBean(JSONObject json) {
        parseJson(json);
    }

    public void parseJson(JSONObject json) {
        this.json = json;
    }
}
