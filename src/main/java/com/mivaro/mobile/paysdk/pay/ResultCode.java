package com.mivaro.mobile.paysdk.pay;

/**
 * The outcome AccountManager hands its listener: paid, failed, left by the user, or a log-on is
 * needed first.
 */
public enum ResultCode {
    SUCCESS,
    FAILURE,
    ABORT,
    NEEDLOGON
}
