package com.mivaro.mobile.epa.account.authorized.ebuy;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

public class AuthRequester {

    public void requestAuthCode(final AuthCallback callback) {
        String path = EbuyAuthConfig.getAuthorizeUrl();
        StringBuffer body = new StringBuffer();
        body.append("response_type=code").append("&")
        .append("client_id=").append(EbuyAuthConfig.getClientId()).append("&")
        .append("state=").append("").append("&")
        .append("redirect_uri=").append(EbuyAuthConfig.getEncodedRedirectUri());

        NetworkBeanRequest request = new NetworkBeanRequest(Request.Method.POST, path, body.toString(), 
                new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                NetworkBean result = (NetworkBean) response;
                AuthResponse authResponse = new AuthResponse(result.result);
                if (authResponse.isSuccess()) {
                    //权限校验成功
                    if (TextUtils.isEmpty(authResponse.getCode())) {
                        callback.onAuthFailed("");
                    } else {
                        callback.onAuthSuccess(authResponse.getCode(), authResponse.getPayMa());
                    }
                } else {
                    callback.onAuthFailed(authResponse.getResMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onAuthFailed(VolleyErrorHelper.getMessage(error));
            }
        });

        VolleyRequestController.getInstance().addToRequestQueue(request);
    }


    interface AuthCallback {

        void onAuthSuccess(String authCode, String payMA);
        void onAuthFailed(String message);
    }
}
