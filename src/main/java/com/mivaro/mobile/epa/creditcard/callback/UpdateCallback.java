package com.mivaro.mobile.epa.creditcard.callback;

/**
 * 主动刷新回调
 */
public interface UpdateCallback {
    /**
     * Invoked when the implementer should refresh its content right away.
     */
    void onUpdata();
}
