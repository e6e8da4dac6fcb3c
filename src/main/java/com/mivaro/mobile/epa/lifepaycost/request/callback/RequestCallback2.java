package com.mivaro.mobile.epa.lifepaycost.request.callback;

import com.android.volley.VolleyError;

/**
 * 网络请求回调
 */
public interface RequestCallback2<T> {

    /**
     * Receives the raw Volley error for a failed request.
     */
    void onError(VolleyError error);

    /**
     * Receives the parsed result of type T for a successful request.
     */
    void onSuccess(T t);
}
