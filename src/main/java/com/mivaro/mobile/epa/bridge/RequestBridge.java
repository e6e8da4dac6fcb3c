package com.mivaro.mobile.epa.bridge;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFRequestInterface;
import com.mivaro.epa.sminip.snf.module.utils.LogUtils;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.response.ApiResponse;

public class RequestBridge implements SNFRequestInterface<ApiResponse> {
    @Override
    public Request buildRequest(int requestType, String url, Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener, String jsonRequest, boolean isEdfuelRequest) {
        EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(requestType, url, listener, errorListener, jsonRequest);
        // Requests built here always set auto logon. isEdfuelRequest does not change the request.
        epaBeanRequest.setNeedLogonAuto(true);
        return epaBeanRequest;
    }

    @Override
    public Response.Listener<ApiResponse> buildSuccessResponseListener(final Callback successCall, Callback failCall) {
        return new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                // Cached responses are dropped, so successCall runs only for a non-cached
                // response.
                if (!response.isCacheData()) {
                    LogUtils.d("request 成功---");
                    WritableMap writableMap = Arguments.createMap();
                    // data is sent as a JSON string, or an empty string when the response has no
                    // JSON object.
                    if (response.getJSONObjectData() != null) {
                        writableMap.putString("data", response.getJSONObjectData().toString());
                    } else {
                        writableMap.putString("data", "");
                    }
                    successCall.invoke(writableMap);
                } else {
                    LogUtils.d("request 成功---抛弃缓存");
                }
            }
        };
    }

    @Override
    public Response.ErrorListener buildFailResponseListener(final Callback successCall, final Callback failCall) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.d("request 失败---");
                WritableMap writableMap = Arguments.createMap();
                NetworkResponse networkResponse;
                // statusCode is empty when there is no network response, for example on a timeout
                // or no connection.
                if (volleyError != null && (networkResponse = volleyError.networkResponse) != null) {
                    writableMap.putString("statusCode", String.valueOf(networkResponse.statusCode));
                } else {
                    writableMap.putString("statusCode", "");
                }

                if (volleyError != null) {
                    // getMessage may return null, and in that case statusMsg is null rather than
                    // empty.
                    writableMap.putString("statusMsg", volleyError.getMessage());
                } else {
                    writableMap.putString("statusMsg", "");
                }

                failCall.invoke(writableMap);
            }
        };
    }
}
