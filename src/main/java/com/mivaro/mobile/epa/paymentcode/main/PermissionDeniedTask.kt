package com.mivaro.mobile.epa.paymentcode.main

import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

/**
 * Posts "09" on the timer's thread; ThreadMode.MAIN subscribers receive it on the main thread.
 */
class PermissionDeniedTask internal constructor() : TimerTask() {
    override fun run() {
        EventBus.getDefault().post(PaymentEvent("09", ""))
    }
}
