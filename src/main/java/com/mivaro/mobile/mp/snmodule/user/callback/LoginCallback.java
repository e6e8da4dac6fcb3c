package com.mivaro.mobile.mp.snmodule.user.callback;

/** Told the outcome of a host login: 1 success, 2 fail, 3 cancel. */
public interface LoginCallback {
    void invoke(int requestCode);
}
