package com.mivaro.mobile.mp.snmodule.network;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Every hook returns null; extend this to override only the ones needed.
 */
public class AbstractNetworking implements NetworkingInterface {
    @Override
    public OkHttpClient.Builder createOk3Builder() {
        return null;
    }

    @Override
    public OkHttpClient createOkClient(OkHttpClient.Builder ok3Builder) {
        return null;
    }

    @Override
    public Call createOkCall(OkHttpClient client, Request request) {
        return null;
    }

    @Override
    public String userAgent() {
        return null;
    }

    @Override
    public ResponseListener getResponseListener() {
        return null;
    }
}
