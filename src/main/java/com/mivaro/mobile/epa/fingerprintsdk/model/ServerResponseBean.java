package com.mivaro.mobile.epa.fingerprintsdk.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  @用途 获取指纹服务端返回Bean
 */
public class ServerResponseBean extends SingleDecryptNetworkBean {

    public ServerResponseBean(JSONObject jsonObject, String str) {
        super(jsonObject, str);
        try {
            // keeps the JSONException handler reachable for the compiler
            if (false) {
                throw (JSONException) null;
            }
            // A null result is passed on and handled inside parseServerResponse.
            JSONObject result = getResult();
            parseServerResponse(result);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    public String serverResponse;

    /**
     * serverResponse stays null when there is no result object, and becomes "" when the key is
     * missing.
     */
    private void parseServerResponse(JSONObject data) {
        if (data == null) {
            return;
        }
        serverResponse = data.optString("serverResponse");
    }
}
