package com.mivaro.mobile.epa.eticket.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.eticket.util.EticketModuleInfo;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import java.util.HashMap;
import java.util.Map;

public class ETNetworkBeanRequest extends NetworkBeanRequest {

    public ETNetworkBeanRequest(int method, String url, String httpMethodString,
                                Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, httpMethodString, listener, errorListener);
    }


    public ETNetworkBeanRequest(String S, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(S, listener, errorListener);
    }

    /**
     * Builds a fresh map instead of extending the parent's headers, so each request carries
     * exactly these three entries. eppVersion stays null until setModuleInfo has run, and
     * terminalType depends on the host package name.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("eppVersion", EticketModuleInfo.getmAppVersion());
        headers.put("terminalType", EticketModuleInfo.getTerminalType(
                EpaKitsApplication.getInstance().getApplicationContext()));
        //风控Token设置
        headers.put("apptoken", RiskTokenUtil.getInstance().getToken());
        return headers;
    }
}
