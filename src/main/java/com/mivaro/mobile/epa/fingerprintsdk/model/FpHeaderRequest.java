package com.mivaro.mobile.epa.fingerprintsdk.model;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpSessionData;

import java.util.HashMap;
import java.util.Map;

/**
 * @ Description: 指纹头部数据
 */

public class FpHeaderRequest extends NetworkBeanRequest {
    /**
     * 构造器
     */
    public FpHeaderRequest(String uniqueKey, String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(uniqueKey, url, listener, errorListener);
    }

    /**
     * Builds a new map per request without super headers, so only these three are sent.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Values are read from FpSessionData at send time, not at construction.
        headers.put("fpTerminalType", FpSessionData.getSourceType());
        // The fpEppVersion header carries getTransactionId, not a version value.
        headers.put("fpEppVersion", FpSessionData.getTransactionId());
        headers.put("appId", FpSessionData.getPackageName2());
        return headers;
    }
}
