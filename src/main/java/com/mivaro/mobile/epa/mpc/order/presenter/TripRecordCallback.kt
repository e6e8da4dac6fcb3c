package com.mivaro.mobile.epa.mpc.order.presenter

interface TripRecordCallback<T> {

    fun onResult(result: T)

    fun onFailure(code: String, message: String)
}
