package com.mivaro.mobile.epa.housingloan.callback

/**
 * Callbacks to the view. Updates arrive as strings, and onConfirm delivers loan amount, term, rate
 * and fund rate together.
 */
interface LoanCallback{

    fun showMessage(message : String?)

    fun showTip( flag : Boolean , message : String?)

    fun showError(flag : Boolean , message : String?)

    fun showResult( success : Boolean , message : String?)

    fun updateAmount(amount : String)

    fun updateTerm( terms : String )

    fun updateRate( rate : String)

    fun updatePayment( amount : String)

    fun onConfirm(loanAmount : String, loanTerm : String , loanRate : String , fundRate : String)

}
