package com.obrinor.jsykt.http;

import com.obrinor.jsykt.http.base.ObrinorHttpWrapper;
import com.obrinor.jsykt.http.base.callback.HttpCallback;

import java.util.Map;

public abstract class ObrinorHttpWrapperImpl implements ObrinorHttpWrapper {

    @Override
    @Deprecated
    public void postAsyn(String url, Map<String, String> params, HttpCallback<String> callback) {
        postAsyn(url, params, null, callback);
    }

    @Override
    public void responseFailure(HttpCallback callback, Exception e) {
        if (callback != null) {
            callback.onHttpFailure("", e);
        }
    }

    @Override
    public void responseSuccess(HttpCallback callback, Object result) {
        if (callback != null) {
            callback.onHttpSuccess(result);
        }
    }

    @Override
    @Deprecated
    public void postAsyn(String url, Map<String, String> params, Map<String, String> headers, HttpCallback<String> callback) {
        postAsyn(url, params, headers, null, callback);
    }
}
