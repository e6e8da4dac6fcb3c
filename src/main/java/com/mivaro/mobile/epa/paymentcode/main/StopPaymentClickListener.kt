package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics
import org.greenrobot.eventbus.EventBus

class StopPaymentClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        PaymentCodeStatistics.reportClick("QyZr", "paymore", "paymorestop")

        // Stopping needs a second confirmation. Cancel and confirm each record their own
        // statistic.
        CustomAlertDialog.showNoTitleTwoBtn(fragment.fragmentManager, "确定暂停使用付款码?", "取消", StopCancelClickListener, "确定", object: View.OnClickListener{
            override fun onClick(v: View) {
                PaymentCodeStatistics.reportClick("QyZr", "paymore", "paymorestop1")
                // Posts key 01 with value false on the default EventBus before the fragment stops
                // payment.
                EventBus.getDefault().post(PaymentEvent("01", "false"))
                fragment.stopPayment()
            }
        }, true)
    }
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    object StopCancelClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                PaymentCodeStatistics.reportClick("QyZr", "paymore", "paymorestop0")
            }
        }
}
