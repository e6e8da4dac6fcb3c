package com.mivaro.mobile.epa.aggregation.callback;

/**
 * 汇总接口回调
 */
public interface SummaryListener {
}
