package com.sensetime.liveness.silent.session;

/**
 * Optional callback for when the user cancels. notifyCancel does nothing if none was registered.
 */
public interface CancelListener {
    /**
     * 取消回调函数
     */
    void cancel();
}
