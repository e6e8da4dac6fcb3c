// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// InvocationFuture: a request under way; its callback hears how it ended.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
