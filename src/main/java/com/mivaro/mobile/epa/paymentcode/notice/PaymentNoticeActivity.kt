package com.mivaro.mobile.epa.paymentcode.notice

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mivaro.mobile.epa.paymentcode.R

/**
 * The payment code page's notice in full, for a notice without a link: the advert's name as the
 * title and its text below. The notice comes as the "noticeBean" extra.
 */
class PaymentNoticeActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_notice)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        val notice = intent.getSerializableExtra("noticeBean") as? PaymentNotice
        findViewById<TextView>(R.id.notice_title).text = notice?.bindNoticeText
        findViewById<TextView>(R.id.notice_content).text = notice?.noticeText
    }
}
