package com.mivaro.mobile.epa.mpc.setpwd

import android.app.Activity

/**
 * The ride code's pay password check screen of another version of the app. This version runs
 * that step through PaymentHelper; only its result callback is named, by RechargeUtil.
 */
class MpcVerifyPwdActivity : Activity() {

    /** Told the step's result; msg is "" when the step gives no text. */
    interface ResponseCallback {
        fun onResponse(success: Boolean, msg: String = "")
    }
}
