package com.sensetime.liveness.silent.session;

/**
 * Callback used when the user confirms. SessionManager.start does nothing unless one is given.
 */
public interface ConfirmListener {
    /**
     * 确认回调函数
     */
    void confirm();
}
