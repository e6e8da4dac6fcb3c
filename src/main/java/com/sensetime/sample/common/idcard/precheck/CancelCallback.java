package com.sensetime.sample.common.idcard.precheck;

/**
 * Runs in cancelPreCheck only when registered through startWithCancelCallback.
 */
public interface CancelCallback {
    void cancel();
}
