package com.mivaro.mobile.epa.paymentcode.main

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.paymentcode.PaymentManager
import com.mivaro.mobile.epa.paymentcode.notice.PaymentNotice
import com.mivaro.mobile.epa.paymentcode.notice.PaymentNoticeActivity

internal class NoticeClickListener(outer: BindNoticeHandler, noticeBean: PaymentNotice) :
    View.OnClickListener {

    private val notice: PaymentNotice

    private val outer: BindNoticeHandler

    init {
        notice = noticeBean
        this.outer = outer
    }

    override fun onClick(view: View) {
        // With no link, the notice opens in the native page. With a link, it opens as H5, but only
        // if a payment callback is registered.
        if (TextUtils.isEmpty(notice.getLinkUrl())) {
            val intent = Intent(outer.fragment.activity, PaymentNoticeActivity::class.java)
            intent.putExtra("noticeBean", notice)
            outer.fragment.startActivity(intent)
        } else {
            val callback = PaymentManager.ModuleRouter.getH5Router()
            if (callback != null) {
                callback.gotoH5WebVIew(
                    outer.fragment.activity,
                    notice.getLinkUrl()!!
                )
            }
        }
        // The notice is hidden in every case, even when no page was opened.
        outer.fragment.getNoticeLayout().visibility = View.GONE
    }

}
