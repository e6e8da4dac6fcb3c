package com.mivaro.mobile.permission;

public interface ResultCallback<T> {
    void onResult(T resultData);
}
