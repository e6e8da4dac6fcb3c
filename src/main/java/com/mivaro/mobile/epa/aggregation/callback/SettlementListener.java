package com.mivaro.mobile.epa.aggregation.callback;

/**
 * 结算接口回调
 */
public interface SettlementListener {
}
