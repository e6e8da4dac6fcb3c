package com.mivaro.mobile.epa.riskcontrolkba.bean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.utils.LogUtils;

import org.json.JSONObject;

public class RiskTokenBean extends RiskControlKbaBaseBean {

    /**
     * 默认两分钟
     */
    public int activeTime = 2 * 60;

    public String token;

    public RiskTokenBean(JSONObject json) {
        super(json);
    }

    public RiskTokenBean() {
        super();
    }

    @Override
    public void parseJson(JSONObject originJson) {
        super.parseJson(originJson);
        if (this.json == null) {
            return;
        }
        this.responseCode = this.json.optString("responseCode");
        this.responseMsg = this.json.optString("responseMsg");
        // The token is taken from the "serialNumber" field.
        this.token = this.json.optString("serialNumber");
        String activeTimeStr = this.json.optString("activetime");
        // A non-numeric value is logged and the previous activeTime is kept. Zero or negative
        // values fall back to 120 seconds (2 * 60).
        if (!TextUtils.isEmpty(activeTimeStr)) {
            try {
                this.activeTime = Integer.valueOf(activeTimeStr);
            } catch (NumberFormatException e) {
                LogUtils.e(e.toString());
            }
        }
        if (this.activeTime <= 0) {
            this.activeTime = 2 * 60;
        }
    }
}
