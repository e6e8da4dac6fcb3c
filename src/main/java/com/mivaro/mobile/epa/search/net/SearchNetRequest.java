package com.mivaro.mobile.epa.search.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

public class SearchNetRequest extends NetworkBeanRequest {
    
    public SearchNetRequest(String url, Response.Listener<NetworkBean> listener,
                            Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, null, listener, errorListener);
    }
}
