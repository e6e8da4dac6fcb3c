package com.obrinor.jsykt.sdk;

public interface JsyktCallback<T> {
    void onJsyktSuccess(T data);

    void onJsyktFail(String resultCd, String resultMsg);
}
