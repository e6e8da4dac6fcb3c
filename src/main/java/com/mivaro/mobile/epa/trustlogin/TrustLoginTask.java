package com.mivaro.mobile.epa.trustlogin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 信任登录：以当前登录态向通行证换取目标页的服务票据（service与st），再由页面带票据打开目标地址
 */
public class TrustLoginTask {

    private final String targetUrl;
    private ResponseCallback<NetResponse> responseCallback;
    private Response.ErrorListener errorListener;

    public TrustLoginTask(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setResponseCallback(ResponseCallback<NetResponse> responseCallback) {
        this.responseCallback = responseCallback;
    }

    public void setListener(ResponseCallback<NetResponse> listener) {
        this.responseCallback = listener;
    }

    public void setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void start() {
        execute();
    }

    /**
     * 答复（含service、st或errorCode）交给responseCallback，网络失败交给errorListener
     */
    public void execute() {
        String service;
        try {
            service = URLEncoder.encode(targetUrl == null ? "" : targetUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            service = "";
        }
        String url = ServerUrls.getInstance().passportLoginUrl + "&service=" + service;
        LogUtils.d("TrustLoginTask", "trust login: " + targetUrl);
        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                if (responseCallback != null) {
                    responseCallback.onUpdate(new NetResponse(response == null ? null : response.result));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
