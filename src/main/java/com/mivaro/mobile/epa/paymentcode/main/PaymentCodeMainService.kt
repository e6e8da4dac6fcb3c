package com.mivaro.mobile.epa.paymentcode.main

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentAuthStore
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

/**
 * Runs two periodic tasks on one Timer thread, each posting a PaymentEvent to the default
 * EventBus.
 */
class PaymentCodeMainService : Service() {

    private var timer = Timer()

    /**
     * 60000 ms is 60 s. Code03Task first fires after 60 s and then every 60 s.
     */
    private val pollIntervalMs = 60000

    private var code03Task = Code03Task()

    /**
     * Declared as TimerTask so onStartCommand can swap in a new task instance.
     */
    private var code04Task: TimerTask = Code04Task()

    override fun onCreate() {
        timer.schedule(code03Task, pollIntervalMs.toLong(), pollIntervalMs.toLong())
        // The same stored delay serves as both the first delay and the period. Timer throws if it
        // is negative or if the period is zero.
        timer.schedule(
            code04Task,
            PaymentAuthStore.qrCodePayQueryOrderDelay,
            PaymentAuthStore.qrCodePayQueryOrderDelay
        )
        super.onCreate()
    }

    override fun onDestroy() {
        // Cancelling the timer discards every scheduled task, so no new runs start after this.
        timer.cancel()
        code03Task.cancel()
        code04Task.cancel()
        PaymentAuthStore.resetQueryOrderDelay()
        super.onDestroy()
    }

    // 取消当前的04任务,按最新的间隔重新安排
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        code04Task.cancel()
        // A cancelled TimerTask cannot be scheduled again, so a new instance is required.
        code04Task = Code04RescheduleTask()
        timer.schedule(
            code04Task,
            PaymentAuthStore.qrCodePayQueryOrderDelay,
            PaymentAuthStore.qrCodePayQueryOrderDelay
        )
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private class Code03Task : TimerTask() {
        override fun run() {
            EventBus.getDefault().post(PaymentEvent("03", ""))
        }
    }

    private class Code04Task : TimerTask() {
        override fun run() {
            EventBus.getDefault().post(PaymentEvent("04", ""))
        }
    }

    private class Code04RescheduleTask : TimerTask() {
        override fun run() {
            EventBus.getDefault().post(PaymentEvent("04", ""))
        }
    }

}
