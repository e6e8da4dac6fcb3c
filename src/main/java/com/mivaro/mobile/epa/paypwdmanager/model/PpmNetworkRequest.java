package com.mivaro.mobile.epa.paypwdmanager.model;

import android.os.Handler;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import crypto.ByteUtil2;

/**
 * When an auto-logon listener is registered and the server answers "5015", the response is held,
 * auto-logon starts, and delivery waits for logon or a 15000 ms timeout.
 */
public class PpmNetworkRequest extends NetworkBeanRequest {
    int mMethod = 0;
    String mRequestBody = "";
    String mUrl;
    Response.Listener<NetworkBean> mListener;
    Response.ErrorListener mErrorListener;
    /**
     * Handler() binds to the constructing thread's Looper, so the request must be created on a
     * thread that has one.
     */
    Handler timeoutHandler = new DelayedResponseHandler(this);
    NetworkBean lastResponse;
    private PpmLogonRequest.PpmLogonCallBack logonCallback = new AutoLogonCallback(this);

    public PpmNetworkRequest(String url, Response.Listener<NetworkBean> listener,
                             Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        mMethod = Method.GET;
        mRequestBody = "";

        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public PpmNetworkRequest(int method, String url, String requestBody,
                             Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);

        mMethod = method;
        mRequestBody = requestBody;

        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("encryptType", ByteUtil2.getEncryptType());
        return headers;
    }

    @Override
    protected void deliverResponse(NetworkBean response) {
        PpmLogonRequest.PpmLogonReq autoLogonListener = PayPwdManager.getInstance().getAutoLogonListener();
        // Without a listener nothing is delivered, not even to the superclass.
        if(mListener == null){
            return;
        }
        // With no auto-logon listener every response, including null, goes straight through.
        if(autoLogonListener == null){
            super.deliverResponse(response);
            return;
        }
        // Once auto-logon is enabled, a null response or result is dropped silently.
        if(response == null|| response.result == null){
            return;
        }
        String responseCode = response.result.optString("responseCode");
        if("5015".equals(responseCode)){
            lastResponse = response;
            autoLogonListener.gotoAutoLogon(logonCallback);
            // If logon finishes first, AutoLogonCallback removes this message; otherwise the held
            // response reaches the listener after 15 seconds.
            timeoutHandler.sendEmptyMessageDelayed(666, 15000);
        } else{
            super.deliverResponse(response);
        }
    }
}
