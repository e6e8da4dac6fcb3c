package com.mivaro.mobile.epa.register.model;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import crypto.ByteUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that replaces the headers with a single encryptType header whose value comes from
 * ByteUtil2.getEncryptType().
 */
public class EncryptedRequest extends NetworkBeanRequest {
    public EncryptedRequest(int method, String url, String requestBody, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    public EncryptedRequest(String url, String requestBody, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        // Method 1 is POST in Volley's Request.Method numbering.
        super(1, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // This builds a new map and does not extend super.getHeaders(), so encryptType is the only
        // header this override returns.
        HashMap map = new HashMap();
        map.put("encryptType", ByteUtil2.getEncryptType());
        return map;
    }
}
