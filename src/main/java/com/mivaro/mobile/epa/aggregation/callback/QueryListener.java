package com.mivaro.mobile.epa.aggregation.callback;

/**
 * 查询接口回调
 */
public interface QueryListener {
}
