package com.mivaro.mobile.epa.etc.callback;

/**
 * Has no members; a class implementing it gains no required methods.
 */
public interface AccountCallback {
}
