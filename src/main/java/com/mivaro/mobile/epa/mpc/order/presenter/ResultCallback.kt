package com.mivaro.mobile.epa.mpc.order.presenter

interface ResultCallback<T : Any> {
    fun onSuccess(t: T)
    /**
     * code is the server response code, or "-1"/"-2" for request errors.
     */
    fun onFailure(code: String, message: String)
}
