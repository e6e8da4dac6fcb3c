package com.mivaro.mobile.epa.aggregation.callback;

/**
 * 支付接口回调
 */
public interface PaymentListener {
}
