package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The single click pay switch: its status ("status" "1" when on, with a badge "picurl"), the
 * simple pay password check that hands back a "spwdSessionId", and the switch itself, proved by
 * that session or by a fingerprint token. Replies go to the caller's listeners as they come.
 */
public class SingleClickPay extends BaseEpaRequestHelper {

    public void querySingleClickPay(Response.Listener<ApiResponse> listener) {
        send("query_single_click_pay", "singleClickPay/queryStatus.do", new HashMap<String, String>(), listener);
    }

    /**
     * payMode "1" is the simple password, "0" the face payment's password; a secure keyboard
     * password is sent URL-encoded with useSecure "1", any other as the caller hashed it.
     */
    public void validateSpwd(String password, String payMode, Response.Listener<ApiResponse> listener, boolean useSecure) {
        Map<String, String> map = new HashMap<>();
        map.put("payMode", payMode);
        if (useSecure) {
            map.put("useSecure", "1");
            map.put("spwd", URLEncoder.encode(password));
        } else {
            map.put("spwd", password);
        }
        send("validate_spwd", "singleClickPay/validateSpwd.do", map, listener);
    }

    /**
     * open turns it on or off; byFingerprint marks a fingerprint proof (fpToken), otherwise the
     * password check's sessionId proves it. authData goes along when the caller has one.
     */
    public void setSingleClickPay(boolean open, boolean byFingerprint, String fpToken, String sessionId,
                                  String authData, Response.Listener<ApiResponse> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("status", open ? "1" : "0");
        map.put("verifyType", byFingerprint ? "fingerprint" : "spwd");
        if (byFingerprint) {
            map.put("fpToken", fpToken);
        } else {
            map.put("spwdSessionId", sessionId);
        }
        if (authData != null) {
            map.put("authData", authData);
        }
        send("set_single_click_pay", "singleClickPay/setStatus.do", map, listener);
    }

    private void send(String service, String path, Map<String, String> data, Response.Listener<ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("data", builderPBEParam(data));
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST,
                EndpointConfig.getInstance().tradeFtisUrl + path, params, listener, this);
        RequestManager.getInstance().add(request, this, false);
    }
}
