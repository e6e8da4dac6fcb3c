package com.obrinor.jsykt.http.base.callback;

public abstract class TsmActionRequestCallback<T> extends ActionRequestCallback2<T> {

    @Override
    public final void onSuccess(T data) {
    }

    public abstract void onSuccess(T data, String apduCosType);
}
