package com.mivaro.mobile.epa.aml.network;

import android.content.Context;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.aml.session.AmlSession;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request that adds version, terminal and risk-token headers to every call.
 */
public class FormRequest extends NetworkBeanRequest {
    public FormRequest(int method, String url, Map<String, String> params, Response.Listener<NetworkBean> listener,
            Response.ErrorListener errorListener) throws UnsupportedEncodingException {
        super(method, url, encodeParams(params), listener, errorListener);
    }

    /**
     * A null or empty map gives a null body. Entries with a null key or value are skipped, so a
     * map of only such entries gives "" rather than null.
     */
    private static String encodeParams(Map<String, String> params) {
        if (params == null || params.size() <= 0) {
            return null;
        }
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    // Every pair ends with '&', so {a=1, b=2} becomes "a=1&b=2&" (pair order
                    // follows the map's iteration order).
                    encodedParams.append('&');
                }
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + "UTF-8", uee);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        String terminalType = null;
        Map<String, String> headers = new HashMap<String, String>();

        // This is null until AmlSession.init has run.
        headers.put("eppVersion", AmlSession.getEppVersion());
        Context context = EpaKitsApplication.getInstance().getApplicationContext();
        if (context != null) {
            String pkgName = context.getPackageName();
            // Gives "EPP_ANDROID" when the app package equals the constant, otherwise
            // "SN_ANDROID". The header is null when there is no context.
            terminalType = ("com.mivaro.mobile.epa".equals(pkgName) ? "EPP" : "SN") + "_ANDROID";
        }
        headers.put("terminalType", terminalType);
        headers.put("apptoken", RiskTokenUtil.getInstance().getToken());
        return headers;
    }

    /**
     * No parameter map here, so no encoded body is passed to the superclass.
     */
    public FormRequest(String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
