package com.mivaro.mobile.epa.paymentcode.main

/**
 * What a notice's listeners act on: the payment code page and, for the 任性付 guide, the pay method
 * it offers and its place in the list.
 */
internal class PaymentCodeHolder(val fragment: PaymentCodeMainFragment,
                                 val method: PayMethodList.PayMethod? = null,
                                 val index: Int = -1)
