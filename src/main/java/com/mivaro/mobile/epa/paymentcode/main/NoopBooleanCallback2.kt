package com.mivaro.mobile.epa.paymentcode.main

/**
 * Callback whose result needs no handling. It ignores both outcomes.
 */
object NoopBooleanCallback2 : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // do nothing
    }
}
