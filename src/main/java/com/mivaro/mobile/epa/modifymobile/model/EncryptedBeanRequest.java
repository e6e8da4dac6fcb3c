package com.mivaro.mobile.epa.modifymobile.model;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileManager;
import com.mivaro.mobile.epa.modifymobile.support.ModifySession;
import shared.crypto.core.util.gateway.encrypt.ByteUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request that, on a 5015 responseCode, starts logon and replays itself instead of delivering that
 * result.
 */
public class EncryptedBeanRequest extends NetworkBeanRequest {
    private String url;
    private int method = 0;
    private String body = "";
    private Response.Listener<NetworkBean> successListener;
    private Response.ErrorListener errorListener;
    private Map<String, String> headers;

    public EncryptedBeanRequest(int method, String url, String requestBody, Response.Listener<NetworkBean> successListener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, successListener, errorListener);
        this.method = method;
        this.body = requestBody;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /**
     * Requests built here keep method 0 and an empty body, and a replay reuses those values.
     */
    public EncryptedBeanRequest(String url, Response.Listener<NetworkBean> successListener, Response.ErrorListener errorListener) {
        super(url, successListener, errorListener);
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    protected void deliverResponse(final NetworkBean response) {
        // Nothing is delivered when there is no listener, no response or no result object.
        if (successListener != null && response != null) {
            JSONObject ob = response.result;
            if (ob != null) {
                String responseCode = ob.optString("responseCode");
                // A 5015 response never reaches successListener; after a failed logon no callback
                // runs at all.
                if ("5015".equals(responseCode)) {
                    ModifySession.gotoLogon(ModifyMobileManager.getContext(), new ModifySession.LogonResultListener() {
                        @Override
                        public void onAutoLoginResult(boolean LogonResult) {
                            // 登录成功时，再次重试请求
                            if (LogonResult) {
                                // The replay is a new request with the same method, url, body and
                                // listeners, so a second 5015 is handled the same way.
                                VolleyRequestController.getInstance().addToRequestQueue(new EncryptedBeanRequest(method, url,body, successListener, errorListener));
                            }
                        }
                    });
                } else {
                    super.deliverResponse(response);
                }
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (headers == null) {
            headers = new HashMap<>();
        }
        // Written on every call, so the map kept between calls carries the current value.
        headers.put("encryptType", ByteUtil.getEncryptType());
        return headers;
    }
}
