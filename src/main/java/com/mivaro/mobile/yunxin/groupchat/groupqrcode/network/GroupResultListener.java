package com.mivaro.mobile.yunxin.groupchat.groupqrcode.network;

/**
 * Answer of a group request: the reply's data, or the server's message (null when the request
 * itself failed).
 */
public interface GroupResultListener<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
