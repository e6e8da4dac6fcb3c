package com.mivaro.mobile.epa.paymentcode.main

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil

class NetworkRefreshClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val cm = EpaKitsApplication.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // When offline, nothing loads, but the finance report below is still sent.
        if (info != null && info.isConnected) {
            // If an account number exists without auth status and the user is not authed,
            // authentication runs first. Every other case loads payment data directly.
            val bean = RandomPassManager.getCurrentInfo() as ExchangeRmdNumBean?
            if (!TextUtils.isEmpty(bean?.accountNo) && bean != null && !bean.isAuthStatus && !fragment.isUserAuthed()) {
                // 没有用户认证session
                fragment.startAuthFlow()
            } else {
                fragment.loadPaymentData()
            }
        }
        // Sent on every click, whether or not the network is up.
        RechargeUtil.reportFinanceClick("JR02010100B100090001", "div20201127093040030",
                "pit20201127093133099", null, null, null, null, null)
    }
}
