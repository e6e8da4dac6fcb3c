package com.mivaro.mobile.epa.paymentcode.main

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

class OpenNetworkClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click is counted before the connectivity check, so offline taps are recorded too.
        PaymentCodeStatistics.reportClick("gl1", "payopen", "payopen")
        val cm = EpaKitsApplication.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        if (info != null && info.isConnected) {
            // When offline, only a toast appears and openMicroPay is not called.
            fragment.openMicroPay()
        } else {
            ToastUtil.showMessage("网络不给力,请稍后再试")
        }
    }
}
