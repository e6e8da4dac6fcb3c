package com.mivaro.mobile.epa.riskinfomodule.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfo2;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that adds the device headers eppVersion and terminalType on top of whatever headers the
 * parent request supplies.
 */
public class RiskHeaderRequest extends NetworkBeanRequest {
    public RiskHeaderRequest(String url, String body, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // The parent may return null, so start from an empty map to give the puts below a target.
        if (headers == null) {
            headers = new HashMap<>();
        }

        headers.put("eppVersion", DeviceInfo2.getCachedSubscriberNumber());
        headers.put("terminalType", DeviceInfo2.getChannelPrefix());
        return headers;
    }
}
