package com.mivaro.mobile.epa.etc.callback;

/**
 * Has no members; implementing it adds no required methods.
 */
public interface SmsCallback {
}
