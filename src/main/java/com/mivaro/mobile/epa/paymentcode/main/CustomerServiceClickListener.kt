package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.CallbackExecutor
import com.mivaro.mobile.epa.paymentcode.PaymentManager.ModuleRouter
import com.mivaro.mobile.epa.utils.PageRouterUtil

class CustomerServiceClickListener(val fragment: PaymentCodeMainFragment): View.OnClickListener {
    override fun onClick(v: View) {
        val paymentCallback = ModuleRouter.getPaymentCallback()
        // Navigation only happens when a payment callback is registered. Otherwise the click does
        // nothing.
        if (paymentCallback != null) {
            val activity = fragment.activity
            val callback = CustomerServiceCallback
            val executor = paymentCallback as CallbackExecutor
            // The page router is called with its flag argument set to true.
            PageRouterUtil.getInstance().gotoPageWithFlag(activity, "com.mivaro.jr://?key=customerService", true)
        }
    }

    object CustomerServiceCallback : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
        }
    }


}
