package com.mivaro.mobile.epa.unionpay.code.presenter

/**
 * Declares no members, so implementers owe no methods.
 */
interface DialogMarker {}
