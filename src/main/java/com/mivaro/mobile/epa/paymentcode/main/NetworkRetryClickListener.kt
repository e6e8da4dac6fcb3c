package com.mivaro.mobile.epa.paymentcode.main

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.mivaro.mobile.epa.kits.EpaKitsApplication

class NetworkRetryClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val cm = EpaKitsApplication.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // When connected, payment data reloads. When offline, the network error view is shown
        // again instead.
        if (info != null && info.isConnected) {
            fragment.loadPaymentData()
        } else {
            fragment.showNetworkErrorView()
        }
    }
}
