package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentAuthStore

internal class StatusChangeHandler(fragment: PaymentCodeMainFragment) :
    Function4<Boolean,Boolean, String, String, Unit> {
    private val fragment: PaymentCodeMainFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(powerStatus: Boolean, forceRefreshPayMethod: Boolean, businessId: String, status: String) {
        if (!powerStatus) {
            fragment.setQrCodePayActive(PaymentAuthStore.isQrCodePayActive)
            // The power-off handling runs only once, guarded by hasHandledPowerOff.
            if (!fragment.hasHandledPowerOff()) {
                fragment.handlePowerOff()
            }
        } else {
            // Only status "1" counts as open. When closed, a fixed placeholder code is shown.
            fragment.setPayCodeOpen("1" == status)
            if (!fragment.isPayCodeOpen()) {
                fragment.showPayCode("88888888888888888888", true)
                fragment.onPayCodeClosed()
            } else {
                fragment.onPayCodeOpened()
                // businessId is set before either load path runs.
                fragment.setBusinessId(businessId)
                if (forceRefreshPayMethod){
                    fragment.refreshPayMethods()
                }else{
                    fragment.loadPayCode()
                }
            }
        }
    }

}
