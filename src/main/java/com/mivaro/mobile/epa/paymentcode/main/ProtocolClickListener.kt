package com.mivaro.mobile.epa.paymentcode.main

import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.paymentcode.PaymentManager

internal class ProtocolClickListener(
    private val fragment: PaymentCodeMainFragment,
    private val url: String?
) : View.OnClickListener {


    override fun onClick(v: View?) {
        // Nothing happens when url is null or empty, or when no payment callback is registered.
        if (!TextUtils.isEmpty(url)) {
            val callback = PaymentManager.ModuleRouter.getH5Router()
            if (callback != null) {
                callback.gotoH5WebVIew(
                    fragment.activity,
                    url!!
                )
            }
        }
    }

}
