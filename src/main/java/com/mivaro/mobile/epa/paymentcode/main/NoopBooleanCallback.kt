package com.mivaro.mobile.epa.paymentcode.main

/**
 * Callback for results that need no handling. It ignores both true and false.
 */
object NoopBooleanCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // do nothing
    }
}
