package com.mivaro.mobile.epa.paymentcode.fingerprint

/**
 * Process-wide switch that starts as true. Nothing here persists it across restarts.
 */
object PaymentCodeFlag {
    var enabled = true
}
