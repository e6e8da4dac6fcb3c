package com.mivaro.mobile.epa.paymentcode.main

/**
 * Boolean callback that discards its result, whether true or false.
 */
object NoopBooleanCallback3 : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // do nothing
    }
}
