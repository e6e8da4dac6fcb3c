package com.mivaro.mobile.epa.paymentcode

import android.app.Activity
import android.content.Context

/**
 * What the payment code module asks of the app that hosts it: signing in again after an
 * authentication failure and opening the payment code. H5Navigator opens its H5 pages.
 */
interface CallbackExecutor {

    /**
     * Called when a request answers 5015 (authentication failed): the host signs the user in again
     * and then runs retry, which sends the request once more.
     */
    fun execute(retry: () -> Unit)

    /**
     * Opens the payment code for the signed-in user; callback gets whether it is now open.
     */
    fun openPaymentCode(activity: Activity?, callback: (Boolean) -> Unit)

    interface H5Navigator {
        fun gotoH5WebVIew(context: Context?, url: String, title: String = "")
    }
}
