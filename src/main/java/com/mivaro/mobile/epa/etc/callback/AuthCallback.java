package com.mivaro.mobile.epa.etc.callback;

/**
 * Declares nothing, so implementing it requires no methods at all.
 */
public interface AuthCallback {
}
