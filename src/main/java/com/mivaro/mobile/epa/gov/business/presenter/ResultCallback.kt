package com.mivaro.mobile.epa.gov.business.presenter

interface ResultCallback<T> {
    /**
     * result is null after a transport failure; isSuccess holds only for responseCode "0000".
     */
    fun onResult(result: T?, isSuccess: Boolean, code: String, msg: String)
}
