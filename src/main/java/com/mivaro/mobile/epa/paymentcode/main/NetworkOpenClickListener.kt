package com.mivaro.mobile.epa.paymentcode.main

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.paymentcode.CallbackExecutor
import com.mivaro.mobile.epa.paymentcode.PaymentManager.ModuleRouter

class NetworkOpenClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val cm = EpaKitsApplication.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        if (info != null && info.isConnected) {
            // Disabled before the asynchronous open request, so repeated taps cannot send another
            // request while one is pending.
            fragment.openButton.isEnabled = false
            val paymentCallback = ModuleRouter.getPaymentCallback()
            if (paymentCallback != null) {
                val activity = fragment.activity
                (paymentCallback as CallbackExecutor).openPaymentCode(activity, {result ->
                    if (result) {
                        // On success, data reloads before the success handler runs. A false result
                        // re-enables the open button.
                        fragment.loadPaymentData()
                        fragment.onOpenSuccess()
                    } else {
                        fragment.openButton.isEnabled = true
                    }
                })
            } else {
                fragment.openButton.isEnabled = true
            }
        } else {
            // When offline, a dialog appears, unlike the retry button's error view.
            fragment.showNetworkErrorDialog()
        }
    }
}
