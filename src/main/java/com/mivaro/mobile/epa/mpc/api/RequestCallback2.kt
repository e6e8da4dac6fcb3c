package com.mivaro.mobile.epa.mpc.api

/**
 * 请求回调
 */
interface RequestCallback2 {
    /**
     * 请求成功
     * @param responseCode 响应码
     * @param result 响应结果
     */
    fun onSuccess(responseCode: String, result: Any)

    /**
     * 部分结果
     * @param key 结果键
     * @param value 结果值
     */
    fun onPartialResult(key: String, value: Any)

    /**
     * 请求失败
     * @param errorCode 错误码
     * @param message 错误信息
     */
    fun onFail(errorCode: String, message: String)

    /**
     * 请求错误
     * @param error 错误对象
     * @param message 错误信息
     */
    fun onError(error: Any, message: String)

    /**
     * 请求完成
     */
    fun onFinish()
}
