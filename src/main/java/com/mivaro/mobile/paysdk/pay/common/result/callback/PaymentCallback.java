package com.mivaro.mobile.paysdk.pay.common.result.callback;

/**
 * Empty marker type; it declares no methods, so implementing it adds no obligations.
 */
public interface PaymentCallback {

}
