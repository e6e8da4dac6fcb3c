package com.mivaro.mobile.epa.etc.callback;

/**
 * Declares no methods, so implementers owe nothing to it.
 */
public interface PasswordCallback {
}
