package com.sensetime.sample.common.idcard.precheck;

/**
 * Each start method stores it, and getConfirmCallback returns it.
 */
public interface ConfirmCallback {
    void confirm();
}
