package com.mivaro.mobile.epa.paymentcode.main

/**
 * Callback that discards the boolean result, for callers that don't need it.
 */
internal object IgnoreBooleanCallback : (Boolean) -> Unit {

    /**
     * Invoked when the function is called.
     */
    override fun invoke(flag: Boolean) {

    }
}
