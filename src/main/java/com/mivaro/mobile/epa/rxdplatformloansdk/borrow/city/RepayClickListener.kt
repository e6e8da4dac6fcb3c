package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig

internal class RepayClickListener(private val fragment: RepayFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val ctx = fragment.activity
        var url = UrlConfig.instance.redirectUrlHead + "html/loan/rhhk.html"

        // The page is not opened here. The URL goes to the host as a local broadcast, which is
        // delivered only within this process.
        val intent = Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST")
        intent.putExtra("isRecmdFromAccount", true)
        intent.putExtra("url", url)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
    }

}
