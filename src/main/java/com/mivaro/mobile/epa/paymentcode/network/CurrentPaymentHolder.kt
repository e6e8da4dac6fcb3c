package com.mivaro.mobile.epa.paymentcode.network

import com.mivaro.mobile.epa.paymentcode.main.PayMethodList

object CurrentPaymentHolder {

    /**
     * Process-wide and unsynchronized; null means no payment is selected.
     */
    private var current: PayMethodList? = null

    fun getCurrentPayment(): PayMethodList? {
        return current
    }

    fun setCurrentPayment(payMethod: PayMethodList?) {
        this.current = payMethod
    }

}
