package com.mivaro.mobile.epa.fingerprintsdk.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析serverResponse的Bean
 */
public class ServerMessageBean extends SingleDecryptNetworkBean {

    public ServerMessageBean(JSONObject jsonObject, String str) {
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

    /**
     * A null result leaves serverResponse null; a missing key sets it to "".
     */
    private void parseResponse(JSONObject data) {
        if (data == null) {
            return;
        }
        serverResponse = data.optString("serverResponse");
    }
}
