package com.mivaro.mobile.epa.unionpay.code.presenter

/**
 * 数据请求回调接口
 */
interface ResultCallback<in T> {
    /**
     * T is contravariant, so a callback for a supertype can stand in for a subtype.
     */
    fun onResult(data: T?, isSuccess: Boolean, resultCode: String, resultMsg: String)
}
