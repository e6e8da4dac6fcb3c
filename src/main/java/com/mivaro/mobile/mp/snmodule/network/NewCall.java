package com.mivaro.mobile.mp.snmodule.network;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Makes a fresh call for a request, on the same client and hooks as the first one, so a
 * ResponseListener can send a request again.
 */
public interface NewCall {

    Call build(Request request);
}
