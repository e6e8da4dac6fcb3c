package com.obrinor.jsykt.http.base.callback;

public abstract class ActionRequestCallback2<T> implements ActionRequestCallback<T> {

    @Override
    public final void onServerReturnError(String message) {
        throw new IllegalArgumentException("Do not call this method[onServerReturnError(String error)]");
    }

    /**
     * 服务端返回错误
     *
     * @param code    code
     * @param message message
     */
    public abstract void onServerReturnError(int code, String message);

}
