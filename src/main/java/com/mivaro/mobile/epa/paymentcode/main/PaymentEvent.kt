package com.mivaro.mobile.epa.paymentcode.main

/**
 * An event of the payment code screens on the default EventBus: key says what happened ("03" time
 * to refresh the code, "04" time to ask for the order, ...), value carries what goes with it.
 */
class PaymentEvent(val key: String, val value: String)
