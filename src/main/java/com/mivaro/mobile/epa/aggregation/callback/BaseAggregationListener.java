package com.mivaro.mobile.epa.aggregation.callback;

/**
 * 聚合支付回调接口
 */
public interface BaseAggregationListener {
    void cancelRequest();
}
