package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import kotlin.jvm.internal.Ref

/**
 * rxfCount is shared through a Ref.IntRef, so the caller sees the loan index this handler writes.
 */
internal class OrderModelHandler(fragment: PaymentCodeMainFragment, rxfCount: Ref.IntRef) :
    Function2<PayMethodList, Boolean, Unit> {

    val fragment: PaymentCodeMainFragment

    val rxfCount: Ref.IntRef

    init {
        this.fragment = fragment
        this.rxfCount = rxfCount
    }

    override fun invoke(model: PayMethodList, refresh: Boolean) {
        // The model is dropped when the fragment is already destroyed.
        if (!ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            fragment.setPayMethodList(model)
            fragment.setPayMethodSelected(model.isSelected())
            // With an empty list, only the list and the selected flag are updated. The current
            // method and the loan state keep their old values.
            if (model.getMethodList().size > 0) {
                fragment.setCurrentPayMethod(model.getMethodList().get(0))
                fragment.setHasLoanPayment(false)
                // -1 means no EPP_LOANPAYMENT entry was found. Otherwise this holds the index of
                // the first match: for [DEBIT, EPP_LOANPAYMENT], it is 1.
                rxfCount.element = -1
                run {
                    var i = 0
                    while (i < model.getMethodList().size) {
                        if (model.getMethodList().get(i).getRcrCode() == "EPP_LOANPAYMENT") {
                            fragment.setHasLoanPayment(true)
                            rxfCount.element = i
                            break
                        }
                        ++i
                    }
                }
                if (rxfCount.element != -1) {
                    queryLoanPayment(
                        model.getMethodList().get(rxfCount.element),
                        PaymentMethodUpdateCallback(this)
                    )
                }
            }
        }
    }

}
