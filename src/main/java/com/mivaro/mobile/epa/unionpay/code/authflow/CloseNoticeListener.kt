package com.mivaro.mobile.epa.unionpay.code.authflow

import android.view.View

/**
 * Close button of the notice banner. It hides the crouton held by NoticeBanner.
 */
internal object CloseNoticeListener : View.OnClickListener {
    override fun onClick(v: View) {
        NoticeBanner.currentCrouton!!.hide()
        NoticeBanner.dismissNotice()
    }
}
