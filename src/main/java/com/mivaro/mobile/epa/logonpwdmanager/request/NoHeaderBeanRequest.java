package com.mivaro.mobile.epa.logonpwdmanager.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that adds no headers, because getHeaders returns an empty map in place of
 * NetworkBeanRequest's.
 */
public class NoHeaderBeanRequest extends NetworkBeanRequest {
    public NoHeaderBeanRequest(String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return new HashMap<String, String>();
    }
}
