package com.mivaro.mobile.epa.fingerprintsdk.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析serverResponse与retrypwd的Bean
 */
public class RetryPwdBean extends SingleDecryptNetworkBean {

    public RetryPwdBean(JSONObject jsonObject, String str) {
        super(jsonObject, str);
        try {
            // keeps the JSONException handler reachable for the compiler
            if (false) {
                throw (JSONException) null;
            }
            JSONObject result = getResult();
            parseResponse(result);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    public String serverResponse;
    public String retryPwd;

    /**
     * With no result object both fields stay null; missing keys give "".
     */
    private void parseResponse(JSONObject data) {
        if (data == null) {
            return;
        }
        serverResponse = data.optString("serverResponse");
        // The JSON key is lowercase "retrypwd", unlike the field name.
        retryPwd = data.optString("retrypwd");
    }
}
