package com.mivaro.mobile.epa.etc.callback;

/**
 * Declares no methods, so implementing it adds no obligations to a class.
 */
public interface PaymentCallback {
}
