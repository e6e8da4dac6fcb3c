package com.mivaro.mobile.epa.unionpay.code.widget

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.unionpay.code.R

class QrRefreshTask(private val qrView: UnionPayCodeQrView) : Runnable {
    /**
     * Puts the refresh control back to its idle state: clickable again, with the default icon and
     * the auto-refresh caption.
     */
    override fun run() {
        qrView.findViewById<LinearLayout>(R.id.unionPayCode_home_qr_refresh).isClickable = true
        qrView.findViewById<ImageView>(R.id.unionPayCode_home_qr_refresh_icon).setImageResource(R.drawable.union_pay_code_home_refresh)
        qrView.findViewById<TextView>(R.id.unionPayCode_home_qr_refresh_text).text = "每分钟自动刷新"
    }
}
