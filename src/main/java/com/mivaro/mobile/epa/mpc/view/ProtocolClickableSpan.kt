package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import org.apache.http.util.TextUtils

/**
 * Clickable text span that passes the metro invoice URL to the configured listener.
 */
class ProtocolClickableSpan(private val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        LogUtils.e(
            "MpcLogger",
            "MpcInvoiceAnnounceView jump metroInvoiceUrl"
        )
        val metroInvoiceUrl = ApiConfig.getInstance().getMetroInvoiceUrl()
        // Nothing happens when the URL is empty or no listener is registered.
        if (!TextUtils.isEmpty(metroInvoiceUrl)) {
            val callback = MpcConfig.listener
            if (callback != null) {
                callback.onResult(context, metroInvoiceUrl!!)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The link is drawn in color_1F86ED without the default underline.
        ds.color = ResUtil.getColor(context, R.color.color_1F86ED)
        ds.isUnderlineText = false
    }
}
