package com.mivaro.mobile.mp.snmodule.network;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Hooks the host app supplies to build the OkHttp client and calls, the user agent and the
 * response listener.
 */
public interface NetworkingInterface {

    OkHttpClient.Builder createOk3Builder();
    OkHttpClient createOkClient(OkHttpClient.Builder builder);
    Call createOkCall(OkHttpClient client, Request request);
    String userAgent();
    ResponseListener getResponseListener();

}
