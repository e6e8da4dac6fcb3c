package com.mivaro.mobile.epa.paymentcode.open

/**
 * Callbacks into the activity. onValidateIdReceived supplies the id that the bizCode verify needs.
 */
interface SmsVerifyView {
    fun showToast(msg: String?)
    fun onVerifySuccess()
    fun onSmsSent()
    fun onError(msg: String)
    fun onValidateIdReceived(validateId: String)
}
