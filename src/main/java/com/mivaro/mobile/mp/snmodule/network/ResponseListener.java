package com.mivaro.mobile.mp.snmodule.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The host's say over a response that asks the user to log in (HTTP 401): it may send the request
 * again through newCall and must hand the result it settles on to callback.
 */
public interface ResponseListener {

    void onResponse(Request request, Response response, Callback callback, Call call, NewCall newCall) throws IOException;
}
