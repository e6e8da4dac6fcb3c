package com.mivaro.mobile.ebuy.snsdk.net;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Hook for building the OkHttp client and creating calls from requests.
 */
public interface OkHttpConnector {
    OkHttpClient customizeClient(OkHttpClient.Builder builder);

    Call createOkCall(OkHttpClient okHttpClient, Request request);
}
