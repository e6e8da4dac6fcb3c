package com.mivaro.mobile.epa.creditcard.base;

/**
 * 通用请求回调接口
 */
public interface GenericCallback<V> {
}
