package com.mivaro.mobile.epa.paymentcode

import android.app.Activity
import android.content.Intent

/**
 * Opens the payment code from the app's routes.
 */
object PaymentCodeManager {

    object CallbackExecutor {

        /**
         * Registers the app's H5 router with the module, then opens the payment code screen the
         * home page opens.
         */
        @JvmStatic
        fun open(activity: Activity) {
            PaymentManager.ModuleRouter.setH5Router(PaymentLazyHolder)
            activity.startActivity(Intent(activity, PaymentCodeActivity::class.java))
        }
    }
}
