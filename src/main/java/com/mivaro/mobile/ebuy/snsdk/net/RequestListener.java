package com.mivaro.mobile.ebuy.snsdk.net;

import com.android.volley.Request;

import java.util.Map;

/**
 * Told by the stack of every request it is about to perform.
 */
public interface RequestListener {

    void onPerformRequest(Request<?> request, Map<String, String> additionalHeaders);
}
