package com.mivaro.mobile.epa.paymentcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mivaro.mobile.epa.ui.common.WebActivity

/**
 * The app's H5 router for the payment code module: opens a page in the app's web screen.
 */
object PaymentLazyHolder : CallbackExecutor.H5Navigator {

    override fun gotoH5WebVIew(context: Context?, url: String, title: String) {
        if (context == null) {
            return
        }
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
