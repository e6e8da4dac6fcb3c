package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;

import org.json.JSONObject;

/**
 * Wraps the decrypted result's "riskData" object.
 */
public class RiskDataBean extends SingleDecryptNetworkBean {
    private RiskData riskData;

    public RiskDataBean(JSONObject jo, String key) {
        super(jo, key);
        JSONObject mResult = getResult();
        JSONObject riskDataObj = GetJsonAttributeUtil.getJSONObject(mResult, "riskData");
        if (riskDataObj != null)
            riskData = new RiskData(riskDataObj);
    }

    /**
     * Null when the result has no "riskData" object.
     */
    public RiskData getRiskData() {
        return riskData;
    }
}
