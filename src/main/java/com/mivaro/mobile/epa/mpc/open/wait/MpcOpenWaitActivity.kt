package com.mivaro.mobile.epa.mpc.open.wait

import android.app.Activity

/**
 * The ride code's "opening, please wait" screen of another version of the app. This version opens
 * the code through MpcOpenUtil; only its result callback is named, by RechargeUtil.
 */
class MpcOpenWaitActivity : Activity() {

    /** Told whether the ride code was opened; msg is "" when there is no text. */
    interface ResponseCallback {
        fun onResponse(success: Boolean, msg: String = "")
    }
}
