package com.mivaro.mobile.epa.etc.callback;

/**
 * Has no members, so implementing it requires no methods.
 */
public interface ConfirmCallback {
}
