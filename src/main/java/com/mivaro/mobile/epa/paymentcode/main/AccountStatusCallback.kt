package com.mivaro.mobile.epa.paymentcode.main

internal class AccountStatusCallback(outer: PaymentCodeMainActivity) :
    Function2<Boolean, String, Unit> {
    private val outer: PaymentCodeMainActivity

    init {
        this.outer = outer
    }

    /**
     * Only an active account shows the dialog. When it is false, nothing happens and s is not
     * read.
     */
    override fun invoke(accountActive: Boolean, s: String) {
        if (accountActive) {
            PaymentCodeMainActivity.showOpenBalanceDialog(outer)
        }
    }
}
