package com.mivaro.mobile.epa.unionpay.code.qrcode

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * 描述：目标仍存活时把消息转交给监听器
 */
class ResultHandler(t: Any, mHandler: MessageListener) : Handler(Looper.getMainLooper()) {

    /**
     * Weak, so pending messages do not keep the target alive; after it is collected they are
     * dropped.
     */
    private val targetRef = WeakReference<Any>(t)

    private val listener: MessageListener = mHandler


    override fun handleMessage(msg: Message) {
        if (targetRef.get() == null) {
            return
        }
        listener.handleMessage(msg)
    }

    interface MessageListener {
        fun handleMessage(msg: Message)
    }
}
