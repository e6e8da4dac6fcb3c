package com.mivaro.mobile.epa.paymentcode.main

/**
 * Immutable pair of two strings; neither part may be null.
 */
class KeyValue(val key: String, val value: String)
