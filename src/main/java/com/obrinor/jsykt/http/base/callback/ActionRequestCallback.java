package com.obrinor.jsykt.http.base.callback;

public interface ActionRequestCallback<T> {

    void onSuccess(T data);

    /**
     * 服务端返回错误
     *
     * @param message 错误信息
     */
    void onServerReturnError(String message);

    void onFailure(String errorMessage, Exception e);
}
