package com.mivaro.mobile.epa.etc.callback;

/**
 * Declares nothing, so implementing it adds no obligations.
 */
public interface DialogCallback {
}
