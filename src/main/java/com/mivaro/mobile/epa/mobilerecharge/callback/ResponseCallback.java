package com.mivaro.mobile.epa.mobilerecharge.callback;

import com.android.volley.VolleyError;

// 响应结果的回调. 返回结果 or 发生错误
public class ResponseCallback<T> {
    /**
     * Both defaults throw NullPointerException, so subclasses must override onSuccess(T) and
     * onError.
     */
    public void onSuccess(T value) {
        throw null;
    }

    public void onSuccess(T result, String message) {
    }

    public void onError(VolleyError error) {
        throw null;
    }
}
