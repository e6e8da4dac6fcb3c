package com.mivaro.mobile.epa.etc.callback2;

import com.android.volley.VolleyError;

/**
 * 用途: 请求结果回调
 */
public interface ApiCallback<T> {
    /**
     * The error path receives the Volley error; the success path receives the parsed data of type
     * T.
     */
    void onError(VolleyError error);
    void onSuccess(T data);
}
