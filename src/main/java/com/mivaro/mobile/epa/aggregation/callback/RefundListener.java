package com.mivaro.mobile.epa.aggregation.callback;

/**
 * 退款接口回调
 */
public interface RefundListener {
}
