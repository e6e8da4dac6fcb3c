package com.mivaro.mobile.epa.aggregation.callback;

/**
 * 聚合动作接口回调
 */
public interface ActionListener {
}
