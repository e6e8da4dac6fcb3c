package com.mivaro.mobile.mp.snmodule.pay.callback;

/** Outcome of one payment, reported by the host's PayInterface to PayModule: one of the three. */
public interface PayCallback {
    void cancel();

    void fail(String msg);

    void success();
}
